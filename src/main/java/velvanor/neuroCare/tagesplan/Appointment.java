/*
 * Holds the data for one kind of appointment: a name, a relation string, a list of slot sizes, a
 * nested list of Schedule entries, and five kha images (small, small hover, small locked, big, big
 * hover). The no-argument constructor routes through the static __hx_ctor helper, which gives
 * slotSizes and difficulties fresh empty arrays. The name, the relation and every image start null
 * until a caller assigns them. The __hx_setField and __hx_getField overrides map each field name
 * string onto its field, so the haxe runtime can read and write these fields by name.
 * __hx_getFields adds those names to the list before the superclass appends its own.
 */
package velvanor.neuroCare.tagesplan;

import haxe.lang.HxObject;

public class Appointment extends HxObject {
	/**
	 * Takes the EmptyObject marker and skips all initialization, so slotSizes and difficulties
	 * stay null; __hx_createEmpty builds instances this way.
	 */
	public Appointment(haxe.lang.EmptyObject empty) {
	}
	
	public Appointment() {
		velvanor.neuroCare.tagesplan.Appointment.__hx_ctor_velvanor_neuroCare_tagesplan_Appointment(this);
	}
	
	
	/**
	 * Only the two arrays are created here, so a new Appointment can be pushed into right away
	 * while its other fields are still null.
	 */
	public static void __hx_ctor_velvanor_neuroCare_tagesplan_Appointment(velvanor.neuroCare.tagesplan.Appointment me) {
		me.slotSizes = new haxe.root.Array<java.lang.Object>();
		me.difficulties = new haxe.root.Array<haxe.root.Array<velvanor.neuroCare.tagesplan.Schedule>>();
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new velvanor.neuroCare.tagesplan.Appointment(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores its argument array and always returns a fully initialized instance with empty
	 * arrays.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new velvanor.neuroCare.tagesplan.Appointment();
	}
	
	
	public java.lang.String name;
	
	public java.lang.String relation;
	
	public haxe.root.Array<java.lang.Object> slotSizes;
	
	/**
	 * Each outer element is its own list of Schedule entries, and the outer array starts empty.
	 */
	public haxe.root.Array<haxe.root.Array<velvanor.neuroCare.tagesplan.Schedule>> difficulties;
	
	public kha.Image smallImage;
	
	public kha.Image smallImageHover;
	
	public kha.Image smallImageLocked;
	
	public kha.Image bigImage;
	
	public kha.Image bigImageHover;
	
	/**
	 * Dynamic setter: the field name selects the target, and the passed value is returned
	 * unchanged after it is stored.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "name":
				{
					executeDefault = false;
					// Strings go through Runtime.toString, while the array and image cases below
					// use plain casts, which throw ClassCastException on a value of the wrong
					// type.
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "slotSizes":
				{
					executeDefault = false;
					this.slotSizes = ((haxe.root.Array<java.lang.Object>) (value) );
					return value;
				}
				
				
				case "difficulties":
				{
					executeDefault = false;
					this.difficulties = ((haxe.root.Array<haxe.root.Array<velvanor.neuroCare.tagesplan.Schedule>>) (value) );
					return value;
				}
				
				
				case "bigImageHover":
				{
					executeDefault = false;
					this.bigImageHover = ((kha.Image) (value) );
					return value;
				}
				
				
				case "smallImageHover":
				{
					executeDefault = false;
					this.smallImageHover = ((kha.Image) (value) );
					return value;
				}
				
				
				case "smallImageLocked":
				{
					executeDefault = false;
					this.smallImageLocked = ((kha.Image) (value) );
					return value;
				}
				
				
				case "bigImage":
				{
					executeDefault = false;
					this.bigImage = ((kha.Image) (value) );
					return value;
				}
				
				
				case "smallImage":
				{
					executeDefault = false;
					this.smallImage = ((kha.Image) (value) );
					return value;
				}
				
				
				case "relation":
				{
					executeDefault = false;
					this.relation = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				default:
				{
					
				}
				
			}
			
			// Any name not matched above is passed to the HxObject implementation.
			if (executeDefault) {
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	/**
	 * Dynamic getter: each known name returns the field's current value, which may be null.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "name":
				{
					executeDefault = false;
					return this.name;
				}
				
				
				case "slotSizes":
				{
					executeDefault = false;
					return this.slotSizes;
				}
				
				
				case "difficulties":
				{
					executeDefault = false;
					return this.difficulties;
				}
				
				
				case "bigImageHover":
				{
					executeDefault = false;
					return this.bigImageHover;
				}
				
				
				case "smallImageHover":
				{
					executeDefault = false;
					return this.smallImageHover;
				}
				
				
				case "smallImageLocked":
				{
					executeDefault = false;
					return this.smallImageLocked;
				}
				
				
				case "bigImage":
				{
					executeDefault = false;
					return this.bigImage;
				}
				
				
				case "smallImage":
				{
					executeDefault = false;
					return this.smallImage;
				}
				
				
				case "relation":
				{
					executeDefault = false;
					return this.relation;
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	/**
	 * Appends this class's field names first, then lets the superclass append its own to the same
	 * array.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("smallImageLocked");
		baseArr.push("smallImageHover");
		baseArr.push("smallImage");
		baseArr.push("bigImageHover");
		baseArr.push("bigImage");
		baseArr.push("relation");
		baseArr.push("slotSizes");
		baseArr.push("difficulties");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
