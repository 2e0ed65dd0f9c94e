/*
 * Holds nine string fields that store variable names for a scene. The normal constructor sets each
 * of them to the empty string, while the EmptyObject constructor leaves them null. The __hx_
 * methods let the Haxe runtime read and write the fields by name, converting written values with
 * Runtime.toString, and pass any other name to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class NeuroCareSceneVariables extends HxObject
{
	public String SuggestionVariableName;
	public String TheoryVariableName;
	public String DifficultyVariableName;
	public String LongStepVariableName;
	public String StepVariableName;
	public String SessionVariableName;
	public String SecondDomainVariableName;
	public String FirstDomainVariableName;
	public String GroupVariableName;

	/**
	 * Runtime path used by __hx_createEmpty; no field is assigned, so all nine stay null until
	 * set.
	 */
	public NeuroCareSceneVariables(EmptyObject empty)
	{
	}

	public NeuroCareSceneVariables()
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSceneVariables(this);
	}

	/**
	 * Starts every field as "" rather than null.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSceneVariables(NeuroCareSceneVariables self)
	{
		self.SuggestionVariableName = "";
		self.TheoryVariableName = "";
		self.DifficultyVariableName = "";
		self.LongStepVariableName = "";
		self.StepVariableName = "";
		self.SessionVariableName = "";
		self.SecondDomainVariableName = "";
		self.FirstDomainVariableName = "";
		self.GroupVariableName = "";
	}

	public static Object __hx_createEmpty()
	{
		return new NeuroCareSceneVariables(EmptyObject.EMPTY);
	}

	/**
	 * Ignores arr, since the constructor takes no arguments.
	 */
	public static Object __hx_create(Array arr)
	{
		return new NeuroCareSceneVariables();
	}

	/**
	 * Each known name is stored as a String through Runtime.toString, and the original value is
	 * returned. Unknown names fall through to HxObject.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "SuggestionVariableName":
				SuggestionVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "FirstDomainVariableName":
				FirstDomainVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "SecondDomainVariableName":
				SecondDomainVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "DifficultyVariableName":
				DifficultyVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "SessionVariableName":
				SessionVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "LongStepVariableName":
				LongStepVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "StepVariableName":
				StepVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "GroupVariableName":
				GroupVariableName = haxe.lang.Runtime.toString(value);
				return value;
			case "TheoryVariableName":
				TheoryVariableName = haxe.lang.Runtime.toString(value);
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	/**
	 * Returns the field matching the name; unknown names are delegated to HxObject.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "SuggestionVariableName":
				return SuggestionVariableName;
			case "FirstDomainVariableName":
				return FirstDomainVariableName;
			case "SecondDomainVariableName":
				return SecondDomainVariableName;
			case "DifficultyVariableName":
				return DifficultyVariableName;
			case "SessionVariableName":
				return SessionVariableName;
			case "LongStepVariableName":
				return LongStepVariableName;
			case "StepVariableName":
				return StepVariableName;
			case "GroupVariableName":
				return GroupVariableName;
			case "TheoryVariableName":
				return TheoryVariableName;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Lists the nine field names before HxObject appends its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("SuggestionVariableName");
		baseArr.push("TheoryVariableName");
		baseArr.push("DifficultyVariableName");
		baseArr.push("LongStepVariableName");
		baseArr.push("StepVariableName");
		baseArr.push("SessionVariableName");
		baseArr.push("SecondDomainVariableName");
		baseArr.push("FirstDomainVariableName");
		baseArr.push("GroupVariableName");
		super.__hx_getFields(baseArr);
	}
}
