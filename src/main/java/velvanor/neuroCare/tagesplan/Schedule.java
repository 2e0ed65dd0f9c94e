/*
 * A plain pair of strings, description and schedule, with no behaviour of its own. The constructor
 * helper sets nothing, so both strings start null until a caller or the dynamic setter assigns
 * them. ChosenAppointment.renderDetails reads description and word-wraps it inside its detail box.
 * The __hx_setField and __hx_getField overrides map the two names onto the fields, and any other
 * name goes to HxObject. __hx_getFields adds both names before the superclass appends its own.
 */
package velvanor.neuroCare.tagesplan;

import haxe.lang.HxObject;

public class Schedule extends HxObject {
	public Schedule(haxe.lang.EmptyObject empty) {
	}
	
	
	public Schedule() {
		velvanor.neuroCare.tagesplan.Schedule.__hx_ctor_velvanor_neuroCare_tagesplan_Schedule(this);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_tagesplan_Schedule(velvanor.neuroCare.tagesplan.Schedule me) {
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new velvanor.neuroCare.tagesplan.Schedule(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores its argument array; the result has both strings null.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new velvanor.neuroCare.tagesplan.Schedule();
	}
	
	
	public java.lang.String description;
	
	public java.lang.String schedule;
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "description":
				{
					executeDefault = false;
					// Runtime.toString converts whatever value is passed, so a non-string value is
					// stored in its string form.
					this.description = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "schedule":
				{
					executeDefault = false;
					this.schedule = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "description":
				{
					executeDefault = false;
					return this.description;
				}
				
				
				case "schedule":
				{
					executeDefault = false;
					return this.schedule;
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
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("description");
		baseArr.push("schedule");
		super.__hx_getFields(baseArr);
	}
	
	
}
