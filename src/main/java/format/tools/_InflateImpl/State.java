/*
 * Names eight decoder stages, declared in order from Head to Done.
 */
package format.tools._InflateImpl;

public enum State
{
	Head,
	Block,
	CData,
	Flat,
	Crc,
	Dist,
	DistOne,
	Done
}
