/*
 * Generic map contract: look up by key, store a value under a key, and get an iterator.
 */
package haxe;

import haxe.lang.IHxObject;

public interface IMap<K, V> extends IHxObject
{
	
	public  java.lang.Object get( K k ) ;
	
	public  void set( K k, V v ) ;
	
	public  java.lang.Object iterator( ) ;
}
