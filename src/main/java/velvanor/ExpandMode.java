/*
 * Enumerates three expansion modes, named for container, children and parents.
 */
package velvanor;

public enum ExpandMode {
	ExpandContainer,
	ExpandChildren,
	ExpandParents
}
