/*
 * Holds one node of a skill graph: its id, name, short and long descriptions, a numeric value with
 * a saved starting copy, 2D coordinates, parent and child links, and a list of observers.
 * updatePropVal and reset change the value and then send LearnerModelChanged to every registered
 * observer in registration order, while SetValue changes it without notifying anyone. Links are
 * appended only on the skill the call is made on, so linking two skills both ways takes both
 * addChild on the parent and addParent on the child. The __hx_ methods expose the same fields and
 * methods by name through the Haxe runtime's dynamic access.
 */
package ixbeTec.learningModel;

import talriVio.StoryPlaySkill;

public class Skill extends haxe.lang.HxObject implements observer.Observable, StoryPlaySkill
{
	/**
	 * Leaves every field unset, including the three arrays, so a skill built this way must have
	 * its fields filled (for example through __hx_setField) before registerObserver, addChild or
	 * notifyObservers can run without a null array.
	 */
	public    Skill(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    Skill(java.lang.String id, java.lang.String name, java.lang.String descShort, java.lang.String descLong, double propVal, double x, double y)
	{
		// All field setup is in the static initializer, so this constructor and any other path
		// that calls it start from the same state.
		ixbeTec.learningModel.Skill.__hx_ctor_ixbeTec_learningModel_Skill(this, id, name, descShort, descLong, propVal, x, y);
	}
	
	
	public static  void __hx_ctor_ixbeTec_learningModel_Skill(ixbeTec.learningModel.Skill __hx_this, java.lang.String id, java.lang.String name, java.lang.String descShort, java.lang.String descLong, double propVal, double x, double y)
	{
		__hx_this.id = id;
		__hx_this.name = name;
		__hx_this.descShort = descShort;
		__hx_this.descLong = descLong;
		__hx_this.propVal = propVal;
		// The starting value is kept apart from propVal so reset can restore it; SetValue and
		// updatePropVal never change this copy.
		__hx_this.initialPropVal = propVal;
		__hx_this.x = x;
		__hx_this.y = y;
		// Each skill gets its own empty arrays, so links and observers are never shared between
		// instances.
		__hx_this.parents = new haxe.root.Array<StoryPlaySkill>();
		__hx_this.children = new haxe.root.Array<StoryPlaySkill>();
		__hx_this.observers = new haxe.root.Array<observer.Observer>();
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new ixbeTec.learningModel.Skill(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new ixbeTec.learningModel.Skill(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toString(arr.__get(2)), haxe.lang.Runtime.toString(arr.__get(3)), ((double) (haxe.lang.Runtime.toDouble(arr.__get(4))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(5))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(6))) ));
	}
	
	
	public  java.lang.String id;
	
	public  java.lang.String name;
	
	public  java.lang.String descShort;
	
	public  java.lang.String descLong;
	
	public  double propVal;
	
	public  double initialPropVal;
	
	public  double x;
	
	public  double y;
	
	public  haxe.root.Array<StoryPlaySkill> parents;
	
	public  haxe.root.Array<StoryPlaySkill> children;
	
	public  haxe.root.Array<observer.Observer> observers;
	
	
	public   java.lang.String GetId()
	{
		return this.id;
	}
	
	
	public   java.lang.String GetName()
	{
		return this.name;
	}
	
	
	public   double GetValue()
	{
		return this.propVal;
	}
	
	
	/**
	 * Unlike updatePropVal and reset, this sends no event, so observers keep the old value until
	 * the next notifying change.
	 */
	public   void SetValue(double value)
	{
		this.propVal = value;
	}
	
	
	public   double GetX()
	{
		return this.x;
	}
	
	
	public   double GetY()
	{
		return this.y;
	}
	
	
	/**
	 * Returns the skill's own array rather than a copy, so a caller that pushes to it changes this
	 * skill's children.
	 */
	public   haxe.root.Array<StoryPlaySkill> GetChildren()
	{
		return this.children;
	}
	
	
	/**
	 * No duplicate check: adding the same parent twice stores it twice.
	 */
	public   void addParent(ixbeTec.learningModel.Skill p)
	{
		this.parents.push(p);
	}
	
	
	public   void addChild(ixbeTec.learningModel.Skill p)
	{
		this.children.push(p);
	}
	
	
	/**
	 * Each call moves the value halfway toward the input, for example 0.4 updated with 1.0 becomes
	 * 0.7, and a second update with 1.0 gives 0.85.
	 */
	public   void updatePropVal(double val)
	{
		// Blend the new estimate equally with the current value
		this.propVal = ((this.propVal * 0.5) + (0.5 * val) );
		// Observers are notified after the assignment and get this skill as the payload, so they
		// can read the new value from it.
		this.notifyObservers(talriVio.StoryPlayEvent.LearnerModelChanged, this);
	}
	
	
	public   void reset()
	{
		// Restores the value passed to the constructor, or the last one written to initialPropVal
		// through __hx_setField.
		this.propVal = this.initialPropVal;
		this.notifyObservers(talriVio.StoryPlayEvent.LearnerModelChanged, this);
	}
	
	
	public   void registerObserver(observer.Observer newObserver)
	{
		// Ignore observers that are already registered
		{
			int _g = 0;
			haxe.root.Array<observer.Observer> _g1 = this.observers;
			while (( _g < _g1.length ))
			{
				observer.Observer obs = _g1.__get(_g);
				_g = ( _g + 1 );
				// Matches by reference, so a distinct observer object that merely equals a
				// registered one is still added.
				if (( obs == newObserver ))
				{
					return;
				}
				
			}
			
		}
		
		
		this.observers.push(newObserver);
	}
	
	
	public   void removeObserver(observer.Observer observer)
	{
		// Because registration refuses duplicates, removing one occurrence is enough to stop
		// further notifications to that observer.
		this.observers.remove(observer);
	}
	
	
	public   void notifyObservers(talriVio.StoryPlayEvent EventID, java.lang.Object p)
	{
		{
			int _g = 0;
			haxe.root.Array<observer.Observer> _g1 = this.observers;
			// The length is read again on each pass, so an observer pushed during a notification
			// is notified in the same pass.
			while (( _g < _g1.length ))
			{
				observer.Observer value = _g1.__get(_g);
				_g = ( _g + 1 );
				value.notify(EventID, p);
			}
			
		}
		
	}
	
	
	/**
	 * Unboxed setter for the four double fields; any other name goes to the base class.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "initialPropVal":
			{
				this.initialPropVal = value;
				return value;
			}
			
			
			case "x":
			{
				this.x = value;
				return value;
			}
			
			
			case "y":
			{
				this.y = value;
				return value;
			}
			
			
			case "propVal":
			{
				this.propVal = value;
				return value;
			}
			
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "parents":
			{
				this.parents = ((haxe.root.Array) (value) );
				return value;
			}
			
			
			case "id":
			{
				this.id = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "x":
			{
				this.x = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "y":
			{
				this.y = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "observers":
			{
				this.observers = ((haxe.root.Array) (value) );
				return value;
			}
			
			
			case "descLong":
			{
				this.descLong = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "initialPropVal":
			{
				this.initialPropVal = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "descShort":
			{
				this.descShort = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "children":
			{
				this.children = ((haxe.root.Array) (value) );
				return value;
			}
			
			
			case "propVal":
			{
				this.propVal = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Field names return the stored value, with doubles boxed; method names return a Closure bound
	 * to this skill, so the method can be called later through it.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "GetChildren":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "GetChildren")) );
			}
			
			
			case "descShort":
			{
				return this.descShort;
			}
			
			
			case "registerObserver":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "registerObserver")) );
			}
			
			
			case "children":
			{
				return this.children;
			}
			
			
			case "addParent":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "addParent")) );
			}
			
			
			case "reset":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "reset")) );
			}
			
			
			case "GetId":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "GetId")) );
			}
			
			
			case "GetX":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "GetX")) );
			}
			
			
			case "GetY":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "GetY")) );
			}
			
			
			case "id":
			{
				return this.id;
			}
			
			
			case "x":
			{
				return ((java.lang.Object) (this.x) );
			}
			
			
			case "y":
			{
				return ((java.lang.Object) (this.y) );
			}
			
			
			case "name":
			{
				return this.name;
			}
			
			
			case "observers":
			{
				return this.observers;
			}
			
			
			case "notifyObservers":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "notifyObservers")) );
			}
			
			
			case "updatePropVal":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "updatePropVal")) );
			}
			
			
			case "addChild":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "addChild")) );
			}
			
			
			case "descLong":
			{
				return this.descLong;
			}
			
			
			case "GetName":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "GetName")) );
			}
			
			
			case "SetValue":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "SetValue")) );
			}
			
			
			case "GetValue":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "GetValue")) );
			}
			
			
			case "removeObserver":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "removeObserver")) );
			}
			
			
			case "propVal":
			{
				return ((java.lang.Object) (this.propVal) );
			}
			
			
			case "initialPropVal":
			{
				return ((java.lang.Object) (this.initialPropVal) );
			}
			
			
			case "parents":
			{
				return this.parents;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Unboxed getter for the same four double fields as __hx_setField_f.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "initialPropVal":
			{
				return this.initialPropVal;
			}
			
			
			case "x":
			{
				return this.x;
			}
			
			
			case "y":
			{
				return this.y;
			}
			
			
			case "propVal":
			{
				return this.propVal;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Arguments come from dynargs by position; methods that return nothing give back null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "GetChildren":
			{
				return ((java.lang.Object) (this.GetChildren()) );
			}
			
			
			case "registerObserver":
			{
				this.registerObserver(((observer.Observer) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "addParent":
			{
				// The argument is cast to Skill, so a StoryPlaySkill that is not a Skill fails
				// here with a ClassCastException.
				this.addParent(((ixbeTec.learningModel.Skill) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "reset":
			{
				this.reset();
				return null;
			}
			
			
			case "GetId":
			{
				return ((java.lang.Object) (this.GetId()) );
			}
			
			
			case "GetX":
			{
				return ((java.lang.Object) (this.GetX()) );
			}
			
			
			case "GetY":
			{
				return ((java.lang.Object) (this.GetY()) );
			}
			
			
			case "notifyObservers":
			{
				this.notifyObservers(((talriVio.StoryPlayEvent) (dynargs.__get(0)) ), dynargs.__get(1));
				return null;
			}
			
			
			case "addChild":
			{
				this.addChild(((ixbeTec.learningModel.Skill) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "GetName":
			{
				return ((java.lang.Object) (this.GetName()) );
			}
			
			
			case "SetValue":
			{
				this.SetValue(((double) (haxe.lang.Runtime.toDouble(dynargs.__get(0))) ));
				return null;
			}
			
			
			case "updatePropVal":
			{
				this.updatePropVal(((double) (haxe.lang.Runtime.toDouble(dynargs.__get(0))) ));
				return null;
			}
			
			
			case "GetValue":
			{
				return ((java.lang.Object) (this.GetValue()) );
			}
			
			
			case "removeObserver":
			{
				this.removeObserver(((observer.Observer) (dynargs.__get(0)) ));
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * The class's own field names are pushed before the base class adds its names.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("observers");
		baseArr.push("children");
		baseArr.push("parents");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("initialPropVal");
		baseArr.push("propVal");
		baseArr.push("descLong");
		baseArr.push("descShort");
		baseArr.push("name");
		baseArr.push("id");
		super.__hx_getFields(baseArr);
	}
	
	
}
