/*
 * Stores an arbitrary sequence as a singly linked chain of nodes, each holding one data value and
 * a link to the next, and converts it to and from a flat array. fromArray builds a chain by
 * calling createNext on the current tail again and again, while toArray follows getNext links back
 * into an array. Serialization goes through that array form: hxSerialize writes what toArray
 * returns, and hxUnserialize reads an array, rebuilds a chain with fromArray and copies that
 * chain's head into this node. The __hx_ methods expose data, next and the public methods by name
 * to the Haxe runtime's reflection.
 */
package velvanor;

import haxe.lang.HxObject;

public class CustomData extends HxObject {
	/**
	 * Leaves data and next at their Java defaults without running the initializer; only the
	 * no-argument constructor runs it.
	 */
	public CustomData(haxe.lang.EmptyObject empty) {

	}

	public CustomData() {
		velvanor.CustomData.__hx_ctor_velvanor_CustomData(this);
	}

	/**
	 * Clears both fields, so a new node is an unlinked tail with no payload.
	 */
	public static void __hx_ctor_velvanor_CustomData(velvanor.CustomData self) {
		self.next = null;
		self.data = null;
	}

	/**
	 * Returns null for a null or empty array. Otherwise it builds one node per element in array
	 * order: [a, b, c] gives a → b → c, with c.next null. Null elements still get their own node.
	 */
	public static velvanor.CustomData fromArray(haxe.root.Array arrayData) {
		velvanor.CustomData rootData;
		if (((arrayData != null) && (arrayData.length > 0))) {
			rootData = new velvanor.CustomData();
			velvanor.CustomData current = rootData;
			rootData.data = arrayData.__get(0);

			{
				int index = 1;
				int count = arrayData.length;

				// Each step appends a fresh tail through createNext and fills it, so current
				// always points at the last node built.
				while ((index < count)) {
					int i = index++;
					current = current.createNext();
					current.data = arrayData.__get(i);
				}

			}

		} else {
			rootData = null;
		}

		return rootData;
	}

	public Object data;
	public velvanor.CustomData next;
	/**
	 * Overwrites next rather than inserting, so any chain that followed this node is cut off; the
	 * new empty node is returned for the caller to fill.
	 */
	public velvanor.CustomData createNext() {
		return this.next = new velvanor.CustomData();
	}

	public velvanor.CustomData getNext() {
		return this.next;
	}

	/**
	 * Walks the chain from this node and pushes every payload, nulls included, so a → null → c
	 * gives [a, null, c]. Returns null when no node carried data, so a chain of empty nodes writes
	 * as null rather than [null].
	 */
	public haxe.root.Array toArray() {
		haxe.root.Array arrayData = new haxe.root.Array();
		velvanor.CustomData dataRoot = this;
		boolean shouldWrite = false;
		// Stops at the first node that has neither data nor a successor
		while (((dataRoot != null) && ((dataRoot.data != null) || (dataRoot.getNext() != null)))) {
			if ((dataRoot.data != null)) {
				shouldWrite = true;
			}

			arrayData.push(dataRoot.data);
			dataRoot = dataRoot.getNext();
		}

		if (((arrayData.length > 0) && shouldWrite)) {
			return arrayData;
		} else {
			return null;
		}

	}

	/**
	 * Writes the chain in its flat array form, which hxUnserialize reads back through fromArray.
	 */
	public void hxSerialize(haxe.Serializer s) {
		{
			s.serialize(((haxe.root.Array) (this.toArray())));
		}

	}

	/**
	 * Copies the head of the rebuilt list into this object rather than replacing it, so existing
	 * references to this node stay valid. If toArray produced null when writing, fromArray returns
	 * null and this node is left with null data and next.
	 */
	public void hxUnserialize(haxe.Unserializer u) {
		haxe.root.Array arrayData = ((haxe.root.Array) (u.unserialize()));
		velvanor.CustomData rootData = velvanor.CustomData.fromArray(arrayData);
		this.data = ((rootData != null) ? rootData.data : null);
		this.next = ((rootData != null) ? rootData.next : null);
	}

	/**
	 * The hash switch narrows the name and equals confirms it, so any name other than data goes to
	 * the superclass. A double stored this way ends up boxed in data.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field.hashCode()) {
			case 3076010 :
			{
				if (field.equals("data")) {
					executeDefault = false;
					this.data = value;
				}

				break;
			}


		}

		if (executeDefault) {
			value = super.__hx_setField_f(field, value, handleProperties);
		}

		return value;
	}

	/**
	 * Only data and next are handled here; a non-null value for next must be a CustomData, or the
	 * cast throws ClassCastException.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "data" :
			{
				executeDefault = false;
				this.data = value;
				break;
			}


			case "next" :
			{
				executeDefault = false;
				this.next = ((velvanor.CustomData) (value));
				break;
			}


		}

		if (executeDefault) {
			value = super.__hx_setField(field, value, handleProperties);
		}

		return value;
	}

	/**
	 * Method names return a Closure bound to this node, while data and next return their current
	 * values.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "toArray" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "toArray");
			}


			case "hxUnserialize" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "hxUnserialize");
			}


			case "getNext" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getNext");
			}


			case "data" :
			{
				executeDefault = false;
				return this.data;
			}


			case "next" :
			{
				executeDefault = false;
				return this.next;
			}


			case "createNext" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "createNext");
			}


			case "hxSerialize" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "hxSerialize");
			}


		}

		if (executeDefault) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}

		return null;
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		double result = 0.0;
		switch (field.hashCode()) {
			case 3076010 :
			{
				if (field.equals("data")) {
					executeDefault = false;
					result = haxe.lang.Runtime.toDouble(this.data);
				}

				break;
			}


		}

		if (executeDefault) {
			result = super.__hx_getField_f(field, throwErrors, handleProperties);
		}

		return result;
	}

	/**
	 * hxSerialize and hxUnserialize take their Serializer or Unserializer from the first argument
	 * and return null; the other names return the method's result.
	 */
	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		boolean executeDefault = true;
		switch (field) {
			case "toArray" :
			{
				executeDefault = false;
				return this.toArray();
			}


			case "hxUnserialize" :
			{
				executeDefault = false;
				this.hxUnserialize(((haxe.Unserializer) (dynargs.__get(0))));
				break;
			}


			case "getNext" :
			{
				executeDefault = false;
				return this.getNext();
			}


			case "createNext" :
			{
				executeDefault = false;
				return this.createNext();
			}


			case "hxSerialize" :
			{
				executeDefault = false;
				this.hxSerialize(((haxe.Serializer) (dynargs.__get(0))));
				break;
			}


		}

		if (executeDefault) {
			return super.__hx_invokeField(field, dynargs);
		}

		return null;
	}

	/**
	 * Lists this class's fields before the superclass appends its own.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("next");
		baseArr.push("data");
		{
			super.__hx_getFields(baseArr);
		}

	}

}
