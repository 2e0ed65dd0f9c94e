/*
 * Keeps per-user feedback counters for several exercises and publishes each changed value into an
 * external variable store. Each increase method bumps a running total, and often a matching
 * *Adaptation counter too, then formats the total as a string and hands it to setVariable.
 * setVariable looks up the named property in the caller's map and, when that property names a
 * variable, writes the value through VariableManager. The set*AdaptationResult methods compare
 * recent counts with limits read from the same map, publish "-", "=" or "+" as "Adaptation
 * Result", and zero their adaptation counters where they have any, so the next evaluation only
 * sees new answers. A single shared instance is built lazily by create() and read through
 * get_the(); the remaining overrides expose the fields and methods to the Haxe runtime's
 * name-based reflection.
 */
package velvanor.neuroCare;

/**
 * Extends HxObject so the Haxe runtime can read, write and call members by name. The normal
 * constructor leaves every counter at zero through reset().
 */
public class NeuroCareUser extends haxe.lang.HxObject
{
	/**
	 * Runtime-only constructor used by __hx_createEmpty. It skips the __hx_ctor helper, so reset()
	 * is not called and the int fields keep Java's default zero.
	 */
	public NeuroCareUser(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Normal constructor. It delegates the whole body to the static helper below.
	 */
	public NeuroCareUser()
	{
		velvanor.neuroCare.NeuroCareUser.__hx_ctor_velvanor_neuroCare_NeuroCareUser(this);
	}
	
	
	/**
	 * Constructor body. It zeroes every counter by calling reset() on the new object.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareUser(velvanor.neuroCare.NeuroCareUser user)
	{
		user.reset();
	}
	
	
	public static velvanor.neuroCare.NeuroCareUser the;
	
	/**
	 * Shared instance. It stays null until create() runs, and get_the() returns it.
	 */
	public static velvanor.neuroCare.NeuroCareUser instance;
	
	/**
	 * Lazy creation. A later call keeps the existing object and all its counters, so call reset()
	 * explicitly to start a fresh session.
	 */
	public static void create()
	{
		if (velvanor.neuroCare.NeuroCareUser.instance == null)
		{
			velvanor.neuroCare.NeuroCareUser.instance = new velvanor.neuroCare.NeuroCareUser();
		}
	}
	
	
	/**
	 * Returns the shared instance, which is null if create() has not been called yet.
	 */
	public static velvanor.neuroCare.NeuroCareUser get_the()
	{
		return velvanor.neuroCare.NeuroCareUser.instance;
	}
	
	
	/**
	 * Indirect write. propertyName selects an entry in currentProperties, and that entry's value
	 * is the name of the variable to set, not the value itself. For example, if the property
	 * "Feedback Wrong" holds "wrongCount", then the variable "wrongCount" receives variableValue.
	 * The map must contain propertyName, because getValue is called on the lookup result without a
	 * null check.
	 */
	public static void setVariable(java.lang.String propertyName, java.lang.String variableValue, haxe.ds.StringMap<icml.Property> currentProperties)
	{
		java.lang.String variableName = ((icml.Property) (currentProperties.get(propertyName))).getValue();
		// An empty reference means the property is not bound to any variable. In that case only a
		// warning is logged and no variable changes.
		if (!haxe.lang.Runtime.valEq(variableName, ""))
		{
			// The value always arrives as a string, numbers included, because callers format it
			// with Std.string or toPercent before passing it in.
			observer.VariableManager.instance.GetVariableObject(variableName).SetValue(variableValue);
		}
		else
		{
			// Haxe trace call. The trailing object carries position info (class, file and method),
			// which trace receives alongside the warning text.
			haxe.Log.trace.__hx_invoke2_o(((double) (0.0) ), ("WARNING: Property " + propertyName + " does not contain a valid variable reference"), ((double) (0.0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"velvanor.neuroCare.NeuroCareUser", "NeuroCareUser.hx", "setVariable"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (103) )}));
		}
	}
	
	
	/**
	 * Reflection factory that allocates the object without running the constructor body, so
	 * reset() is not called.
	 */
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareUser(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reflection factory. The argument array is ignored and the normal constructor runs, so every
	 * counter starts at zero.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.NeuroCareUser();
	}
	
	
	/**
	 * Querdenken counters. The plain ones are running totals that get published, while the
	 * *Adaptation ones count only since the last setQuerdenkenAdaptationResult, which zeroes them.
	 * Overall is the denominator and Wrong plus Missed the numerator of the error share used by
	 * both accuracy getters.
	 */
	public int querdenkenFeedbackOverall;
	
	public int querdenkenFeedbackWrong;
	
	public int querdenkenFeedbackMissed;
	
	public int querdenkenFeedbackWrongAdaption;
	
	public int querdenkenFeedbackMissedAdaption;
	
	public int querdenkenFeedbackOverallAdaption;
	
	/**
	 * Kategoriememory counters are published running totals only. Its adaptation step measures a
	 * rounds count passed in by the caller instead of a stored counter.
	 */
	public int kategoriememoryFeedbackUsed;
	
	public int kategoriememoryFeedbackRight;
	
	/**
	 * Wortfluessigkeit a, b and c each keep Right and Wrong totals plus a WrongAdaption counter.
	 * Only the matching set*AdaptationResult reads WrongAdaption, and it zeroes the counter
	 * afterwards; Right has no adaptation twin.
	 */
	public int wortfluessigkeitaFeedbackRight;
	
	public int wortfluessigkeitaFeedbackWrong;
	
	public int wortfluessigkeitaFeedbackWrongAdaption;
	
	public int wortfluessigkeitbFeedbackRight;
	
	public int wortfluessigkeitbFeedbackWrong;
	
	public int wortfluessigkeitbFeedbackWrongAdaption;
	
	public int wortfluessigkeitcFeedbackRight;
	
	public int wortfluessigkeitcFeedbackWrong;
	
	public int wortfluessigkeitcFeedbackWrongAdaption;
	
	/**
	 * Tagesplan keeps Rounds, Right and Wrong totals. Only Wrong has an adaptation twin, which
	 * setTagesplanAdaptionResult reads.
	 */
	public int tagesplanFeedbackRounds;
	
	public int tagesplanFeedbackRight;
	
	public int tagesplanFeedbackWrong;
	
	public int tagesplanFeedbackWrongAdaption;
	
	/**
	 * Stadtplan gap counts. Right divided by Overall gives the gap accuracy, computed from the
	 * totals for display and from the adaptation pair for the adaptation result.
	 */
	public int stadtplanFeedbackOverallGaps;
	
	public int stadtplanFeedbackRightGaps;
	
	public int stadtplanFeedbackOverallGapsAdaption;
	
	public int stadtplanFeedbackRightGapsAdaption;
	
	/**
	 * Stadtplan target counts feed only the published target accuracy. They have no adaptation
	 * twins and play no part in setStadtplanAdaptionResult.
	 */
	public int stadtplanFeedbackOverallTargets;
	
	public int stadtplanFeedbackRightTargets;
	
	/**
	 * Minimal and taken route lengths. The value 1 - minimal/taken is the detour share, shown as
	 * route accuracy and also used for adaptation; for example, minimal 8 and taken 10 give 0.2.
	 */
	public int stadtplanFeedbackMinimalRoute;
	
	public int stadtplanFeedbackTakenRoute;
	
	public int stadtplanFeedbackMinimalRouteAdaption;
	
	public int stadtplanFeedbackTakenRouteAdaption;
	
	/**
	 * Zeroes totals and adaptation counters alike. It publishes nothing, so variables already
	 * written through setVariable keep their old values until the next increase or update call.
	 */
	public void reset()
	{
		this.querdenkenFeedbackOverall = 0;
		this.querdenkenFeedbackWrong = 0;
		this.querdenkenFeedbackMissed = 0;
		this.querdenkenFeedbackWrongAdaption = 0;
		this.querdenkenFeedbackMissedAdaption = 0;
		this.querdenkenFeedbackOverallAdaption = 0;
		this.kategoriememoryFeedbackUsed = 0;
		this.kategoriememoryFeedbackRight = 0;
		this.wortfluessigkeitaFeedbackRight = 0;
		this.wortfluessigkeitaFeedbackWrong = 0;
		this.wortfluessigkeitaFeedbackWrongAdaption = 0;
		this.wortfluessigkeitbFeedbackRight = 0;
		this.wortfluessigkeitbFeedbackWrong = 0;
		this.wortfluessigkeitbFeedbackWrongAdaption = 0;
		this.wortfluessigkeitcFeedbackRight = 0;
		this.wortfluessigkeitcFeedbackWrong = 0;
		this.wortfluessigkeitcFeedbackWrongAdaption = 0;
		this.tagesplanFeedbackRounds = 0;
		this.tagesplanFeedbackRight = 0;
		this.tagesplanFeedbackWrong = 0;
		this.tagesplanFeedbackWrongAdaption = 0;
		this.stadtplanFeedbackOverallGaps = 0;
		this.stadtplanFeedbackRightGaps = 0;
		this.stadtplanFeedbackOverallGapsAdaption = 0;
		this.stadtplanFeedbackRightGapsAdaption = 0;
		this.stadtplanFeedbackOverallTargets = 0;
		this.stadtplanFeedbackRightTargets = 0;
		this.stadtplanFeedbackMinimalRoute = 0;
		this.stadtplanFeedbackTakenRoute = 0;
		this.stadtplanFeedbackMinimalRouteAdaption = 0;
		this.stadtplanFeedbackTakenRouteAdaption = 0;
	}
	
	
	/**
	 * Counts one item in both the total and the adaptation counter, then publishes only the total.
	 * For example, the third call after reset publishes "3".
	 */
	public void increaseQuerdenkenFeedbackOverall(haxe.ds.StringMap<icml.Property> properties)
	{
		this.querdenkenFeedbackOverall++;
		this.querdenkenFeedbackOverallAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Overall", haxe.root.Std.string(this.querdenkenFeedbackOverall), properties);
	}
	
	
	/**
	 * Wrong and Missed follow the same pattern as Overall. Their adaptation counters are what
	 * setQuerdenkenAdaptationResult later reads.
	 */
	public void increaseQuerdenkenFeedbackWrong(haxe.ds.StringMap<icml.Property> properties)
	{
		this.querdenkenFeedbackWrong++;
		this.querdenkenFeedbackWrongAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Wrong", haxe.root.Std.string(this.querdenkenFeedbackWrong), properties);
	}
	
	
	public void increaseQuerdenkenFeedbackMissed(haxe.ds.StringMap<icml.Property> properties)
	{
		this.querdenkenFeedbackMissed++;
		this.querdenkenFeedbackMissedAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Missed", haxe.root.Std.string(this.querdenkenFeedbackMissed), properties);
	}
	
	
	/**
	 * Accuracy since the last adaptation step, computed as 1 - (wrong + missed) / overall. With
	 * overall 10, wrong 2 and missed 1 the result is 1 - 3/10 = 0.7. The division is done in
	 * double, so when all three counters are zero it yields NaN instead of throwing.
	 */
	public double getQuerdenkenAccuracyAdaption()
	{
		return 1.0 - (((double) ((this.querdenkenFeedbackWrongAdaption + this.querdenkenFeedbackMissedAdaption)) / (double) this.querdenkenFeedbackOverallAdaption));
	}
	
	
	/**
	 * Same formula over the running totals, so it covers the whole session since reset(). For
	 * example, overall 20, wrong 3 and missed 2 give 0.75.
	 */
	public double getQuerdenkenAccuracyFeedback()
	{
		return 1.0 - (((double) ((this.querdenkenFeedbackWrong + this.querdenkenFeedbackMissed)) / (double) this.querdenkenFeedbackOverall));
	}
	
	
	public void setQuerdenkenFeedbackAccuracy(haxe.ds.StringMap<icml.Property> properties)
	{
		// Publishes the session accuracy as a percent string; for example, 0.75 becomes "75%".
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Accuracy", this.toPercent(this.getQuerdenkenAccuracyFeedback()), properties);
	}
	
	
	/**
	 * Classifies recent accuracy against two limits read from the property map and publishes "-",
	 * "=" or "+". Both limit properties must be present in the map.
	 */
	public void setQuerdenkenAdaptationResult(haxe.ds.StringMap<icml.Property> properties)
	{
		double accuracy = this.getQuerdenkenAccuracyAdaption();
		// Limits are stored as strings and parsed on every call, so a changed property value is
		// used at the next evaluation.
		double downLimit = haxe.root.Std.parseFloat(((icml.Property) (properties.get("Adaptation Accuracy Down"))).getValue());
		double upLimit = haxe.root.Std.parseFloat(((icml.Property) (properties.get("Adaptation Accuracy Up"))).getValue());
		java.lang.String result = "=";
		// Example with down 0.5 and up 0.8: accuracy 0.4 gives "-", 0.9 gives "+", and exactly 0.5
		// or 0.8 give "=" because both tests are strict. A NaN accuracy fails both tests and also
		// gives "=".
		if (accuracy < downLimit)
		{
			result = "-";
		}
		else
		{
			if (accuracy > upLimit)
			{
				result = "+";
			}
		}
		
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
		// Zeroing after publishing starts a fresh window, so the next result depends only on
		// answers counted after this call. The totals are left untouched.
		this.querdenkenFeedbackWrongAdaption = 0;
		this.querdenkenFeedbackMissedAdaption = 0;
		this.querdenkenFeedbackOverallAdaption = 0;
	}
	
	
	/**
	 * Counts one use and publishes the new total. This exercise has no adaptation counter.
	 */
	public void increaseKategoriememoryFeedbackUsed(haxe.ds.StringMap<icml.Property> properties)
	{
		this.kategoriememoryFeedbackUsed++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Used", haxe.root.Std.string(this.kategoriememoryFeedbackUsed), properties);
	}
	
	
	/**
	 * Publishes to the "Feedback Right" property, the same key the Wortfluessigkeit and Tagesplan
	 * methods use. Which variable actually receives it depends on the property map the caller
	 * passes.
	 */
	public void increaseKategoriememoryFeedbackRight(haxe.ds.StringMap<icml.Property> properties)
	{
		this.kategoriememoryFeedbackRight++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right", haxe.root.Std.string(this.kategoriememoryFeedbackRight), properties);
	}
	
	
	/**
	 * Unlike the other adaptation methods, the measured value here is the rounds argument, and
	 * nothing is zeroed afterwards. Fewer rounds than the down limit gives "-" and more than the
	 * up limit gives "+". For example, with limits 3 and 6, rounds 2 gives "-", 7 gives "+", and 3
	 * through 6 give "=".
	 */
	public void setKategoriememoryAdaptationResult(int rounds, haxe.ds.StringMap<icml.Property> properties)
	{
		// Runtime.toInt turns the parsed result into a primitive int before it is compared.
		int downLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Rounds Down"))).getValue()))) );
		int upLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Rounds Up"))).getValue()))) );
		java.lang.String result = "=";
		if (rounds < downLimit)
		{
			result = "-";
		}
		else
		{
			if (rounds > upLimit)
			{
				result = "+";
			}
		}
		
		// Because no state changes here, repeated calls with the same rounds and limits publish
		// the same result.
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
	}
	
	
	/**
	 * Right answers are only counted and published; the adaptation step looks at wrong answers
	 * alone.
	 */
	public void increaseWortfluessigkeitaFeedbackRight(haxe.ds.StringMap<icml.Property> properties)
	{
		this.wortfluessigkeitaFeedbackRight++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right", haxe.root.Std.string(this.wortfluessigkeitaFeedbackRight), properties);
	}
	
	
	/**
	 * Counts into both the total and WrongAdaption, then publishes only the total.
	 */
	public void increaseWortfluessigkeitaFeedbackWrong(haxe.ds.StringMap<icml.Property> properties)
	{
		this.wortfluessigkeitaFeedbackWrong++;
		this.wortfluessigkeitaFeedbackWrongAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Wrong", haxe.root.Std.string(this.wortfluessigkeitaFeedbackWrong), properties);
	}
	
	
	/**
	 * Compares the wrong answers counted since the last call with two integer limits, publishes
	 * the result and then zeroes WrongAdaption.
	 */
	public void setWortfluessigkeitaAdaptationResult(haxe.ds.StringMap<icml.Property> properties)
	{
		int downLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Down"))).getValue()))) );
		int upLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Up"))).getValue()))) );
		// Example with down 5 and up 2: 6 wrong gives "-", 1 gives "+", and 2 through 5 give "=".
		// The "-" test runs first, so when the down limit is below the up limit a count above both
		// still yields "-".
		java.lang.String result = "=";
		// more wrong answers than allowed lowers the level, fewer than the lower bound raises it
		if (this.wortfluessigkeitaFeedbackWrongAdaption > downLimit)
		{
			result = "-";
		}
		else
		{
			if (this.wortfluessigkeitaFeedbackWrongAdaption < upLimit)
			{
				result = "+";
			}
		}
		
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
		// Zeroed after publishing so the next evaluation counts only new wrong answers. The Right
		// and Wrong totals keep growing.
		this.wortfluessigkeitaFeedbackWrongAdaption = 0;
	}
	
	
	/**
	 * Exercise b mirrors exercise a with its own counters. It publishes to the same "Feedback
	 * Right" and "Feedback Wrong" property names.
	 */
	public void increaseWortfluessigkeitbFeedbackRight(haxe.ds.StringMap<icml.Property> properties)
	{
		this.wortfluessigkeitbFeedbackRight++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right", haxe.root.Std.string(this.wortfluessigkeitbFeedbackRight), properties);
	}
	
	
	public void increaseWortfluessigkeitbFeedbackWrong(haxe.ds.StringMap<icml.Property> properties)
	{
		this.wortfluessigkeitbFeedbackWrong++;
		this.wortfluessigkeitbFeedbackWrongAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Wrong", haxe.root.Std.string(this.wortfluessigkeitbFeedbackWrong), properties);
	}
	
	
	/**
	 * Same rule and same limit property names as exercise a, applied to b's own WrongAdaption
	 * counter, which is zeroed afterwards.
	 */
	public void setWortfluessigkeitbAdaptationResult(haxe.ds.StringMap<icml.Property> properties)
	{
		int downLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Down"))).getValue()))) );
		int upLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Up"))).getValue()))) );
		java.lang.String result = "=";
		if (this.wortfluessigkeitbFeedbackWrongAdaption > downLimit)
		{
			result = "-";
		}
		else
		{
			if (this.wortfluessigkeitbFeedbackWrongAdaption < upLimit)
			{
				result = "+";
			}
		}
		
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
		this.wortfluessigkeitbFeedbackWrongAdaption = 0;
	}
	
	
	/**
	 * Exercise c repeats the a and b pattern with its own counters.
	 */
	public void increaseWortfluessigkeitcFeedbackRight(haxe.ds.StringMap<icml.Property> properties)
	{
		this.wortfluessigkeitcFeedbackRight++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right", haxe.root.Std.string(this.wortfluessigkeitcFeedbackRight), properties);
	}
	
	
	public void increaseWortfluessigkeitcFeedbackWrong(haxe.ds.StringMap<icml.Property> properties)
	{
		this.wortfluessigkeitcFeedbackWrong++;
		this.wortfluessigkeitcFeedbackWrongAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Wrong", haxe.root.Std.string(this.wortfluessigkeitcFeedbackWrong), properties);
	}
	
	
	/**
	 * Same classification as a and b. Only c's WrongAdaption counter is read and zeroed, so
	 * evaluating one exercise never disturbs another exercise's window.
	 */
	public void setWortfluessigkeitcAdaptationResult(haxe.ds.StringMap<icml.Property> properties)
	{
		int downLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Down"))).getValue()))) );
		int upLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Up"))).getValue()))) );
		java.lang.String result = "=";
		if (this.wortfluessigkeitcFeedbackWrongAdaption > downLimit)
		{
			result = "-";
		}
		else
		{
			if (this.wortfluessigkeitcFeedbackWrongAdaption < upLimit)
			{
				result = "+";
			}
		}
		
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
		this.wortfluessigkeitcFeedbackWrongAdaption = 0;
	}
	
	
	/**
	 * Counts one Tagesplan round and publishes the total. Rounds play no part in the adaptation
	 * result.
	 */
	public void increaseTagesplanFeedbackRounds(haxe.ds.StringMap<icml.Property> properties)
	{
		this.tagesplanFeedbackRounds++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Rounds", haxe.root.Std.string(this.tagesplanFeedbackRounds), properties);
	}
	
	
	/**
	 * Right answers are a published total only.
	 */
	public void increaseTagesplanFeedbackRight(haxe.ds.StringMap<icml.Property> properties)
	{
		this.tagesplanFeedbackRight++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right", haxe.root.Std.string(this.tagesplanFeedbackRight), properties);
	}
	
	
	/**
	 * Counts into the total and into WrongAdaption, which setTagesplanAdaptionResult reads.
	 */
	public void increaseTagesplanFeedbackWrong(haxe.ds.StringMap<icml.Property> properties)
	{
		this.tagesplanFeedbackWrong++;
		this.tagesplanFeedbackWrongAdaption++;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Wrong", haxe.root.Std.string(this.tagesplanFeedbackWrong), properties);
	}
	
	
	/**
	 * Same wrong-answer rule as Wortfluessigkeit: more than the down limit gives "-", and fewer
	 * than the up limit gives "+". For example, limits 4 and 1 with 0 wrong give "+". The counter
	 * is zeroed after publishing.
	 */
	public void setTagesplanAdaptionResult(haxe.ds.StringMap<icml.Property> properties)
	{
		int downLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Down"))).getValue()))) );
		int upLimit = ((int) (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(((icml.Property) (properties.get("Adaptation Wrong Up"))).getValue()))) );
		java.lang.String result = "=";
		if (this.tagesplanFeedbackWrongAdaption > downLimit)
		{
			result = "-";
		}
		else
		{
			if (this.tagesplanFeedbackWrongAdaption < upLimit)
			{
				result = "+";
			}
		}
		
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
		this.tagesplanFeedbackWrongAdaption = 0;
	}
	
	
	/**
	 * Turns a fraction into a whole-number percent string. The input is clamped to 0..100,
	 * multiplied by 100 and rounded half up by Math.round. 0.754 gives "75%" and a negative value
	 * gives "0%". NaN passes through min and max unchanged and Math.round maps it to 0, giving
	 * "0%".
	 */
	public java.lang.String toPercent(double percent)
	{
		return ((int) (java.lang.Math.round(100.0 * java.lang.Math.max(0.0, java.lang.Math.min(100.0, percent)))) ) + "%";
	}
	
	
	/**
	 * Adds count, which may be more than one per call, to both the total and the adaptation gap
	 * counters, then publishes the total. It does not refresh the accuracy, so call
	 * updateStadtplanFeedbackAccuracyGaps afterwards.
	 */
	public void increaseStadtplanFeedbackOverallGaps(int count, haxe.ds.StringMap<icml.Property> properties)
	{
		this.stadtplanFeedbackOverallGaps += count;
		this.stadtplanFeedbackOverallGapsAdaption += count;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Overall Gaps", haxe.root.Std.string(this.stadtplanFeedbackOverallGaps), properties);
	}
	
	
	/**
	 * Same pattern as the overall gaps, for correctly filled gaps.
	 */
	public void increaseStadtplanFeedbackRightGaps(int count, haxe.ds.StringMap<icml.Property> properties)
	{
		this.stadtplanFeedbackRightGaps += count;
		this.stadtplanFeedbackRightGapsAdaption += count;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right Gaps", haxe.root.Std.string(this.stadtplanFeedbackRightGaps), properties);
	}
	
	
	/**
	 * Publishes right over overall gaps as a percent; for example, 7 of 10 gives "70%". With 0 of
	 * 0 gaps the double division gives NaN, which toPercent shows as "0%".
	 */
	public void updateStadtplanFeedbackAccuracyGaps(haxe.ds.StringMap<icml.Property> properties)
	{
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Accuracy Gaps", this.toPercent(((double) (this.stadtplanFeedbackRightGaps) / (double) this.stadtplanFeedbackOverallGaps)), properties);
	}
	
	
	/**
	 * Adds count to the target total only and publishes it; targets have no adaptation counter.
	 */
	public void increaseStadtplanFeedbackOverallTargets(int count, haxe.ds.StringMap<icml.Property> properties)
	{
		this.stadtplanFeedbackOverallTargets += count;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Overall Targets", haxe.root.Std.string(this.stadtplanFeedbackOverallTargets), properties);
	}
	
	
	/**
	 * Right targets are likewise a total only. The accuracy is published separately by
	 * updateStadtplanFeedbackAccuracyTargets.
	 */
	public void increaseStadtplanFeedbackRightTargets(int count, haxe.ds.StringMap<icml.Property> properties)
	{
		this.stadtplanFeedbackRightTargets += count;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Right Targets", haxe.root.Std.string(this.stadtplanFeedbackRightTargets), properties);
	}
	
	
	/**
	 * Right over overall targets as a percent; for example, 3 of 4 gives "75%". Call it after
	 * either target counter changes.
	 */
	public void updateStadtplanFeedbackAccuracyTargets(haxe.ds.StringMap<icml.Property> properties)
	{
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Accuracy Targets", this.toPercent(((double) (this.stadtplanFeedbackRightTargets) / (double) this.stadtplanFeedbackOverallTargets)), properties);
	}
	
	
	/**
	 * Publishes the detour share 1 - minimal/taken under "Feedback Accuracy Route". Minimal 8 and
	 * taken 10 give "20%", and an exact route gives "0%". While taken is still 0 and minimal is
	 * positive, minimal/taken is infinity, 1 minus it is negative infinity, and toPercent shows
	 * "0%".
	 */
	public void updateStadtplanFeedbackRoute(haxe.ds.StringMap<icml.Property> properties)
	{
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Accuracy Route", this.toPercent((1 - (((double) (this.stadtplanFeedbackMinimalRoute) / (double) this.stadtplanFeedbackTakenRoute)))), properties);
	}
	
	
	/**
	 * Adds count to the total and adaptation minimal lengths, publishes the total, then recomputes
	 * the route percent, so the shown percent matches the latest pair of totals.
	 */
	public void increaseStadtplanFeedbackMinimalRoute(int count, haxe.ds.StringMap<icml.Property> properties)
	{
		this.stadtplanFeedbackMinimalRoute += count;
		this.stadtplanFeedbackMinimalRouteAdaption += count;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Minimal Route", haxe.root.Std.string(this.stadtplanFeedbackMinimalRoute), properties);
		// The refresh runs after the total is updated, so the percent already uses the new minimal
		// length.
		this.updateStadtplanFeedbackRoute(properties);
	}
	
	
	/**
	 * Mirror of the minimal-route method for the length actually taken. Either order of the two
	 * calls ends with a refreshed percent.
	 */
	public void increaseStadtplanFeedbackTakenRoute(int count, haxe.ds.StringMap<icml.Property> properties)
	{
		this.stadtplanFeedbackTakenRoute += count;
		this.stadtplanFeedbackTakenRouteAdaption += count;
		velvanor.neuroCare.NeuroCareUser.setVariable("Feedback Taken Route", haxe.root.Std.string(this.stadtplanFeedbackTakenRoute), properties);
		this.updateStadtplanFeedbackRoute(properties);
	}
	
	
	/**
	 * Combines gap accuracy and route detour over the counts since the last call. The result is
	 * "-" if either value is bad (gaps below gapsDown or detour above routeDown), and "+" only if
	 * both are good (gaps above gapsUp and detour below routeUp); otherwise it is "=". All four
	 * limit properties must be present.
	 */
	public void setStadtplanAdaptionResult(haxe.ds.StringMap<icml.Property> properties)
	{
		// Parsed as floats because they are compared with fractional ratios, not with raw counts.
		double gapsDownLimit = haxe.root.Std.parseFloat(((icml.Property) (properties.get("Adaptation Gaps Down"))).getValue());
		double gapsUpLimit = haxe.root.Std.parseFloat(((icml.Property) (properties.get("Adaptation Gaps Up"))).getValue());
		double routeDownLimit = haxe.root.Std.parseFloat(((icml.Property) (properties.get("Adaptation Route Down"))).getValue());
		double routeUpLimit = haxe.root.Std.parseFloat(((icml.Property) (properties.get("Adaptation Route Up"))).getValue());
		java.lang.String result = "=";
		// Example with gapsDown 0.5, gapsUp 0.8, routeDown 0.5 and routeUp 0.3: 9 of 10 gaps (0.9)
		// with minimal 8 of taken 10 (detour 0.2) fail both "-" tests and pass both "+" tests,
		// giving "+". With only 4 of 10 gaps, the first test alone gives "-".
		if ((((double) (this.stadtplanFeedbackRightGapsAdaption) / (double) this.stadtplanFeedbackOverallGapsAdaption) < gapsDownLimit) || ((1 - (((double) (this.stadtplanFeedbackMinimalRouteAdaption) / (double) this.stadtplanFeedbackTakenRouteAdaption))) > routeDownLimit))
		{
			result = "-";
		}
		else
		{
			// Both conditions must hold here. When all four adaptation counters are zero both
			// ratios are NaN, every comparison is false, and the result falls through to "=".
			if ((((double) (this.stadtplanFeedbackRightGapsAdaption) / (double) this.stadtplanFeedbackOverallGapsAdaption) > gapsUpLimit) && ((1 - (((double) (this.stadtplanFeedbackMinimalRouteAdaption) / (double) this.stadtplanFeedbackTakenRouteAdaption))) < routeUpLimit))
			{
				result = "+";
			}
		}
		
		velvanor.neuroCare.NeuroCareUser.setVariable("Adaptation Result", result, properties);
		// Zeroes the four adaptation counters after publishing. Totals and target counts stay as
		// they are.
		this.stadtplanFeedbackOverallGapsAdaption = 0;
		this.stadtplanFeedbackRightGapsAdaption = 0;
		this.stadtplanFeedbackMinimalRouteAdaption = 0;
		this.stadtplanFeedbackTakenRouteAdaption = 0;
	}
	
	
	// Haxe runtime reflection: field access by name
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// Each matching case casts the double to int, truncating toward zero, so 2.9 stores 2
		// while the original double is still returned. Only the int counters are listed here.
		boolean executeDefault = true;
		switch (field)
		{
			case "stadtplanFeedbackOverallGapsAdaption":
				this.stadtplanFeedbackOverallGapsAdaption = ((int) (value) );
				return value;
			case "stadtplanFeedbackRightGaps":
				this.stadtplanFeedbackRightGaps = ((int) (value) );
				return value;
			case "querdenkenFeedbackOverall":
				this.querdenkenFeedbackOverall = ((int) (value) );
				return value;
			case "wortfluessigkeitcFeedbackRight":
				this.wortfluessigkeitcFeedbackRight = ((int) (value) );
				return value;
			case "wortfluessigkeitcFeedbackWrong":
				this.wortfluessigkeitcFeedbackWrong = ((int) (value) );
				return value;
			case "querdenkenFeedbackMissedAdaption":
				this.querdenkenFeedbackMissedAdaption = ((int) (value) );
				return value;
			case "wortfluessigkeitbFeedbackRight":
				this.wortfluessigkeitbFeedbackRight = ((int) (value) );
				return value;
			case "wortfluessigkeitbFeedbackWrong":
				this.wortfluessigkeitbFeedbackWrong = ((int) (value) );
				return value;
			case "tagesplanFeedbackRight":
				this.tagesplanFeedbackRight = ((int) (value) );
				return value;
			case "tagesplanFeedbackWrong":
				this.tagesplanFeedbackWrong = ((int) (value) );
				return value;
			case "wortfluessigkeitaFeedbackRight":
				this.wortfluessigkeitaFeedbackRight = ((int) (value) );
				return value;
			case "wortfluessigkeitaFeedbackWrong":
				this.wortfluessigkeitaFeedbackWrong = ((int) (value) );
				return value;
			case "wortfluessigkeitbFeedbackWrongAdaption":
				this.wortfluessigkeitbFeedbackWrongAdaption = ((int) (value) );
				return value;
			case "querdenkenFeedbackMissed":
				this.querdenkenFeedbackMissed = ((int) (value) );
				return value;
			case "querdenkenFeedbackOverallAdaption":
				this.querdenkenFeedbackOverallAdaption = ((int) (value) );
				return value;
			case "tagesplanFeedbackWrongAdaption":
				this.tagesplanFeedbackWrongAdaption = ((int) (value) );
				return value;
			case "querdenkenFeedbackWrongAdaption":
				this.querdenkenFeedbackWrongAdaption = ((int) (value) );
				return value;
			case "stadtplanFeedbackRightTargets":
				this.stadtplanFeedbackRightTargets = ((int) (value) );
				return value;
			case "stadtplanFeedbackMinimalRoute":
				this.stadtplanFeedbackMinimalRoute = ((int) (value) );
				return value;
			case "stadtplanFeedbackMinimalRouteAdaption":
				this.stadtplanFeedbackMinimalRouteAdaption = ((int) (value) );
				return value;
			case "stadtplanFeedbackTakenRoute":
				this.stadtplanFeedbackTakenRoute = ((int) (value) );
				return value;
			case "tagesplanFeedbackRounds":
				this.tagesplanFeedbackRounds = ((int) (value) );
				return value;
			case "kategoriememoryFeedbackRight":
				this.kategoriememoryFeedbackRight = ((int) (value) );
				return value;
			case "stadtplanFeedbackTakenRouteAdaption":
				this.stadtplanFeedbackTakenRouteAdaption = ((int) (value) );
				return value;
			case "wortfluessigkeitaFeedbackWrongAdaption":
				this.wortfluessigkeitaFeedbackWrongAdaption = ((int) (value) );
				return value;
			case "wortfluessigkeitcFeedbackWrongAdaption":
				this.wortfluessigkeitcFeedbackWrongAdaption = ((int) (value) );
				return value;
			case "stadtplanFeedbackOverallTargets":
				this.stadtplanFeedbackOverallTargets = ((int) (value) );
				return value;
			case "kategoriememoryFeedbackUsed":
				this.kategoriememoryFeedbackUsed = ((int) (value) );
				return value;
			case "querdenkenFeedbackWrong":
				this.querdenkenFeedbackWrong = ((int) (value) );
				return value;
			case "stadtplanFeedbackOverallGaps":
				this.stadtplanFeedbackOverallGaps = ((int) (value) );
				return value;
			case "stadtplanFeedbackRightGapsAdaption":
				this.stadtplanFeedbackRightGapsAdaption = ((int) (value) );
				return value;
			default:
				break;
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		// Names not matched above, including unknown ones, are handled by the superclass
		// implementation.
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Object-valued variant of the setter. Runtime.toInt converts the boxed value before it is
	 * stored, and the boxed value is returned as passed in.
	 */
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "stadtplanFeedbackOverallGapsAdaption":
				this.stadtplanFeedbackOverallGapsAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackRightGaps":
				this.stadtplanFeedbackRightGaps = haxe.lang.Runtime.toInt(value);
				return value;
			case "querdenkenFeedbackOverall":
				this.querdenkenFeedbackOverall = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitcFeedbackRight":
				this.wortfluessigkeitcFeedbackRight = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitcFeedbackWrong":
				this.wortfluessigkeitcFeedbackWrong = haxe.lang.Runtime.toInt(value);
				return value;
			case "querdenkenFeedbackMissedAdaption":
				this.querdenkenFeedbackMissedAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitbFeedbackRight":
				this.wortfluessigkeitbFeedbackRight = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitbFeedbackWrong":
				this.wortfluessigkeitbFeedbackWrong = haxe.lang.Runtime.toInt(value);
				return value;
			case "tagesplanFeedbackRight":
				this.tagesplanFeedbackRight = haxe.lang.Runtime.toInt(value);
				return value;
			case "tagesplanFeedbackWrong":
				this.tagesplanFeedbackWrong = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitaFeedbackRight":
				this.wortfluessigkeitaFeedbackRight = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitaFeedbackWrong":
				this.wortfluessigkeitaFeedbackWrong = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitbFeedbackWrongAdaption":
				this.wortfluessigkeitbFeedbackWrongAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "querdenkenFeedbackMissed":
				this.querdenkenFeedbackMissed = haxe.lang.Runtime.toInt(value);
				return value;
			case "querdenkenFeedbackOverallAdaption":
				this.querdenkenFeedbackOverallAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "tagesplanFeedbackWrongAdaption":
				this.tagesplanFeedbackWrongAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "querdenkenFeedbackWrongAdaption":
				this.querdenkenFeedbackWrongAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackRightTargets":
				this.stadtplanFeedbackRightTargets = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackMinimalRoute":
				this.stadtplanFeedbackMinimalRoute = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackMinimalRouteAdaption":
				this.stadtplanFeedbackMinimalRouteAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackTakenRoute":
				this.stadtplanFeedbackTakenRoute = haxe.lang.Runtime.toInt(value);
				return value;
			case "tagesplanFeedbackRounds":
				this.tagesplanFeedbackRounds = haxe.lang.Runtime.toInt(value);
				return value;
			case "kategoriememoryFeedbackRight":
				this.kategoriememoryFeedbackRight = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackTakenRouteAdaption":
				this.stadtplanFeedbackTakenRouteAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitaFeedbackWrongAdaption":
				this.wortfluessigkeitaFeedbackWrongAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "wortfluessigkeitcFeedbackWrongAdaption":
				this.wortfluessigkeitcFeedbackWrongAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackOverallTargets":
				this.stadtplanFeedbackOverallTargets = haxe.lang.Runtime.toInt(value);
				return value;
			case "kategoriememoryFeedbackUsed":
				this.kategoriememoryFeedbackUsed = haxe.lang.Runtime.toInt(value);
				return value;
			case "querdenkenFeedbackWrong":
				this.querdenkenFeedbackWrong = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackOverallGaps":
				this.stadtplanFeedbackOverallGaps = haxe.lang.Runtime.toInt(value);
				return value;
			case "stadtplanFeedbackRightGapsAdaption":
				this.stadtplanFeedbackRightGapsAdaption = haxe.lang.Runtime.toInt(value);
				return value;
			default:
				break;
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		// Unmatched names go to the superclass.
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Returns counters autoboxed as Integer and methods as Closure objects bound to this instance
	 * and the method name. Each lookup of a method name creates a new Closure.
	 */
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "stadtplanFeedbackOverallGapsAdaption":
				return this.stadtplanFeedbackOverallGapsAdaption;
			case "stadtplanFeedbackRightGaps":
				return this.stadtplanFeedbackRightGaps;
			case "increaseQuerdenkenFeedbackMissed":
				return new haxe.lang.Closure(this, "increaseQuerdenkenFeedbackMissed");
			case "querdenkenFeedbackOverall":
				return this.querdenkenFeedbackOverall;
			case "wortfluessigkeitcFeedbackRight":
				return this.wortfluessigkeitcFeedbackRight;
			case "wortfluessigkeitcFeedbackWrong":
				return this.wortfluessigkeitcFeedbackWrong;
			case "increaseQuerdenkenFeedbackOverall":
				return new haxe.lang.Closure(this, "increaseQuerdenkenFeedbackOverall");
			case "querdenkenFeedbackMissedAdaption":
				return this.querdenkenFeedbackMissedAdaption;
			case "wortfluessigkeitbFeedbackRight":
				return this.wortfluessigkeitbFeedbackRight;
			case "wortfluessigkeitbFeedbackWrong":
				return this.wortfluessigkeitbFeedbackWrong;
			case "tagesplanFeedbackRight":
				return this.tagesplanFeedbackRight;
			case "tagesplanFeedbackWrong":
				return this.tagesplanFeedbackWrong;
			case "setWortfluessigkeitaAdaptationResult":
				return new haxe.lang.Closure(this, "setWortfluessigkeitaAdaptationResult");
			case "wortfluessigkeitaFeedbackRight":
				return this.wortfluessigkeitaFeedbackRight;
			case "wortfluessigkeitaFeedbackWrong":
				return this.wortfluessigkeitaFeedbackWrong;
			case "updateStadtplanFeedbackAccuracyGaps":
				return new haxe.lang.Closure(this, "updateStadtplanFeedbackAccuracyGaps");
			case "getQuerdenkenAccuracyAdaption":
				return new haxe.lang.Closure(this, "getQuerdenkenAccuracyAdaption");
			case "increaseWortfluessigkeitcFeedbackRight":
				return new haxe.lang.Closure(this, "increaseWortfluessigkeitcFeedbackRight");
			case "increaseWortfluessigkeitcFeedbackWrong":
				return new haxe.lang.Closure(this, "increaseWortfluessigkeitcFeedbackWrong");
			case "increaseStadtplanFeedbackTakenRoute":
				return new haxe.lang.Closure(this, "increaseStadtplanFeedbackTakenRoute");
			case "wortfluessigkeitbFeedbackWrongAdaption":
				return this.wortfluessigkeitbFeedbackWrongAdaption;
			case "querdenkenFeedbackMissed":
				return this.querdenkenFeedbackMissed;
			case "increaseTagesplanFeedbackRight":
				return new haxe.lang.Closure(this, "increaseTagesplanFeedbackRight");
			case "increaseTagesplanFeedbackWrong":
				return new haxe.lang.Closure(this, "increaseTagesplanFeedbackWrong");
			case "increaseStadtplanFeedbackRightTargets":
				return new haxe.lang.Closure(this, "increaseStadtplanFeedbackRightTargets");
			case "increaseStadtplanFeedbackMinimalRoute":
				return new haxe.lang.Closure(this, "increaseStadtplanFeedbackMinimalRoute");
			case "increaseKategoriememoryFeedbackRight":
				return new haxe.lang.Closure(this, "increaseKategoriememoryFeedbackRight");
			case "setTagesplanAdaptionResult":
				return new haxe.lang.Closure(this, "setTagesplanAdaptionResult");
			case "increaseWortfluessigkeitbFeedbackRight":
				return new haxe.lang.Closure(this, "increaseWortfluessigkeitbFeedbackRight");
			case "increaseWortfluessigkeitbFeedbackWrong":
				return new haxe.lang.Closure(this, "increaseWortfluessigkeitbFeedbackWrong");
			case "updateStadtplanFeedbackAccuracyTargets":
				return new haxe.lang.Closure(this, "updateStadtplanFeedbackAccuracyTargets");
			case "querdenkenFeedbackOverallAdaption":
				return this.querdenkenFeedbackOverallAdaption;
			case "setQuerdenkenFeedbackAccuracy":
				return new haxe.lang.Closure(this, "setQuerdenkenFeedbackAccuracy");
			case "tagesplanFeedbackWrongAdaption":
				return this.tagesplanFeedbackWrongAdaption;
			case "increaseWortfluessigkeitaFeedbackRight":
				return new haxe.lang.Closure(this, "increaseWortfluessigkeitaFeedbackRight");
			case "increaseWortfluessigkeitaFeedbackWrong":
				return new haxe.lang.Closure(this, "increaseWortfluessigkeitaFeedbackWrong");
			case "reset":
				return new haxe.lang.Closure(this, "reset");
			case "getQuerdenkenAccuracyFeedback":
				return new haxe.lang.Closure(this, "getQuerdenkenAccuracyFeedback");
			case "querdenkenFeedbackWrongAdaption":
				return this.querdenkenFeedbackWrongAdaption;
			case "setKategoriememoryAdaptationResult":
				return new haxe.lang.Closure(this, "setKategoriememoryAdaptationResult");
			case "increaseKategoriememoryFeedbackUsed":
				return new haxe.lang.Closure(this, "increaseKategoriememoryFeedbackUsed");
			case "setWortfluessigkeitbAdaptationResult":
				return new haxe.lang.Closure(this, "setWortfluessigkeitbAdaptationResult");
			case "increaseTagesplanFeedbackRounds":
				return new haxe.lang.Closure(this, "increaseTagesplanFeedbackRounds");
			case "stadtplanFeedbackRightTargets":
				return this.stadtplanFeedbackRightTargets;
			case "stadtplanFeedbackMinimalRoute":
				return this.stadtplanFeedbackMinimalRoute;
			case "increaseStadtplanFeedbackRightGaps":
				return new haxe.lang.Closure(this, "increaseStadtplanFeedbackRightGaps");
			case "stadtplanFeedbackMinimalRouteAdaption":
				return this.stadtplanFeedbackMinimalRouteAdaption;
			case "stadtplanFeedbackTakenRoute":
				return this.stadtplanFeedbackTakenRoute;
			case "increaseStadtplanFeedbackOverallGaps":
				return new haxe.lang.Closure(this, "increaseStadtplanFeedbackOverallGaps");
			case "tagesplanFeedbackRounds":
				return this.tagesplanFeedbackRounds;
			case "kategoriememoryFeedbackRight":
				return this.kategoriememoryFeedbackRight;
			case "setStadtplanAdaptionResult":
				return new haxe.lang.Closure(this, "setStadtplanAdaptionResult");
			case "updateStadtplanFeedbackRoute":
				return new haxe.lang.Closure(this, "updateStadtplanFeedbackRoute");
			case "stadtplanFeedbackTakenRouteAdaption":
				return this.stadtplanFeedbackTakenRouteAdaption;
			case "wortfluessigkeitaFeedbackWrongAdaption":
				return this.wortfluessigkeitaFeedbackWrongAdaption;
			case "setQuerdenkenAdaptationResult":
				return new haxe.lang.Closure(this, "setQuerdenkenAdaptationResult");
			case "wortfluessigkeitcFeedbackWrongAdaption":
				return this.wortfluessigkeitcFeedbackWrongAdaption;
			case "increaseQuerdenkenFeedbackWrong":
				return new haxe.lang.Closure(this, "increaseQuerdenkenFeedbackWrong");
			case "stadtplanFeedbackOverallTargets":
				return this.stadtplanFeedbackOverallTargets;
			case "increaseStadtplanFeedbackOverallTargets":
				return new haxe.lang.Closure(this, "increaseStadtplanFeedbackOverallTargets");
			case "setWortfluessigkeitcAdaptationResult":
				return new haxe.lang.Closure(this, "setWortfluessigkeitcAdaptationResult");
			case "kategoriememoryFeedbackUsed":
				return this.kategoriememoryFeedbackUsed;
			case "querdenkenFeedbackWrong":
				return this.querdenkenFeedbackWrong;
			case "stadtplanFeedbackOverallGaps":
				return this.stadtplanFeedbackOverallGaps;
			case "toPercent":
				return new haxe.lang.Closure(this, "toPercent");
			case "stadtplanFeedbackRightGapsAdaption":
				return this.stadtplanFeedbackRightGapsAdaption;
			default:
				break;
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		// Names not listed, such as inherited members, are resolved by the superclass with the
		// same flags.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Numeric variant of the getter. It lists only the int counters, returned widened to double,
	 * so method names fall through to the superclass.
	 */
	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "stadtplanFeedbackOverallGapsAdaption":
				return this.stadtplanFeedbackOverallGapsAdaption;
			case "stadtplanFeedbackRightGaps":
				return this.stadtplanFeedbackRightGaps;
			case "querdenkenFeedbackOverall":
				return this.querdenkenFeedbackOverall;
			case "wortfluessigkeitcFeedbackRight":
				return this.wortfluessigkeitcFeedbackRight;
			case "wortfluessigkeitcFeedbackWrong":
				return this.wortfluessigkeitcFeedbackWrong;
			case "querdenkenFeedbackMissedAdaption":
				return this.querdenkenFeedbackMissedAdaption;
			case "wortfluessigkeitbFeedbackRight":
				return this.wortfluessigkeitbFeedbackRight;
			case "wortfluessigkeitbFeedbackWrong":
				return this.wortfluessigkeitbFeedbackWrong;
			case "tagesplanFeedbackRight":
				return this.tagesplanFeedbackRight;
			case "tagesplanFeedbackWrong":
				return this.tagesplanFeedbackWrong;
			case "wortfluessigkeitaFeedbackRight":
				return this.wortfluessigkeitaFeedbackRight;
			case "wortfluessigkeitaFeedbackWrong":
				return this.wortfluessigkeitaFeedbackWrong;
			case "wortfluessigkeitbFeedbackWrongAdaption":
				return this.wortfluessigkeitbFeedbackWrongAdaption;
			case "querdenkenFeedbackMissed":
				return this.querdenkenFeedbackMissed;
			case "querdenkenFeedbackOverallAdaption":
				return this.querdenkenFeedbackOverallAdaption;
			case "tagesplanFeedbackWrongAdaption":
				return this.tagesplanFeedbackWrongAdaption;
			case "querdenkenFeedbackWrongAdaption":
				return this.querdenkenFeedbackWrongAdaption;
			case "stadtplanFeedbackRightTargets":
				return this.stadtplanFeedbackRightTargets;
			case "stadtplanFeedbackMinimalRoute":
				return this.stadtplanFeedbackMinimalRoute;
			case "stadtplanFeedbackMinimalRouteAdaption":
				return this.stadtplanFeedbackMinimalRouteAdaption;
			case "stadtplanFeedbackTakenRoute":
				return this.stadtplanFeedbackTakenRoute;
			case "tagesplanFeedbackRounds":
				return this.tagesplanFeedbackRounds;
			case "kategoriememoryFeedbackRight":
				return this.kategoriememoryFeedbackRight;
			case "stadtplanFeedbackTakenRouteAdaption":
				return this.stadtplanFeedbackTakenRouteAdaption;
			case "wortfluessigkeitaFeedbackWrongAdaption":
				return this.wortfluessigkeitaFeedbackWrongAdaption;
			case "wortfluessigkeitcFeedbackWrongAdaption":
				return this.wortfluessigkeitcFeedbackWrongAdaption;
			case "stadtplanFeedbackOverallTargets":
				return this.stadtplanFeedbackOverallTargets;
			case "kategoriememoryFeedbackUsed":
				return this.kategoriememoryFeedbackUsed;
			case "querdenkenFeedbackWrong":
				return this.querdenkenFeedbackWrong;
			case "stadtplanFeedbackOverallGaps":
				return this.stadtplanFeedbackOverallGaps;
			case "stadtplanFeedbackRightGapsAdaption":
				return this.stadtplanFeedbackRightGapsAdaption;
			default:
				break;
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	// Haxe runtime reflection: method calls by name
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		// Void methods set executeDefault to false and break, so the final line returns null for
		// them. The two accuracy getters and toPercent return their value directly. Arguments are
		// taken from dynargs by position.
		boolean executeDefault = true;
		switch (field)
		{
			case "increaseQuerdenkenFeedbackMissed":
				executeDefault = false;
				// Map arguments are cast to the raw StringMap type; an argument of any other type
				// throws ClassCastException at this cast.
				this.increaseQuerdenkenFeedbackMissed(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseQuerdenkenFeedbackOverall":
				executeDefault = false;
				this.increaseQuerdenkenFeedbackOverall(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "setWortfluessigkeitaAdaptationResult":
				executeDefault = false;
				this.setWortfluessigkeitaAdaptationResult(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "updateStadtplanFeedbackAccuracyGaps":
				executeDefault = false;
				this.updateStadtplanFeedbackAccuracyGaps(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "getQuerdenkenAccuracyAdaption":
				// The double result is autoboxed and returned at once, skipping the executeDefault
				// check.
				return this.getQuerdenkenAccuracyAdaption();
			case "increaseWortfluessigkeitcFeedbackRight":
				executeDefault = false;
				this.increaseWortfluessigkeitcFeedbackRight(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseWortfluessigkeitcFeedbackWrong":
				executeDefault = false;
				this.increaseWortfluessigkeitcFeedbackWrong(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseStadtplanFeedbackTakenRoute":
				executeDefault = false;
				// Two-argument methods take the int count first, converted by Runtime.toInt, and
				// the map second, matching their Java signatures.
				this.increaseStadtplanFeedbackTakenRoute(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "increaseTagesplanFeedbackRight":
				executeDefault = false;
				this.increaseTagesplanFeedbackRight(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseTagesplanFeedbackWrong":
				executeDefault = false;
				this.increaseTagesplanFeedbackWrong(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseStadtplanFeedbackRightTargets":
				executeDefault = false;
				this.increaseStadtplanFeedbackRightTargets(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "increaseStadtplanFeedbackMinimalRoute":
				executeDefault = false;
				this.increaseStadtplanFeedbackMinimalRoute(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "increaseKategoriememoryFeedbackRight":
				executeDefault = false;
				this.increaseKategoriememoryFeedbackRight(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "setTagesplanAdaptionResult":
				executeDefault = false;
				this.setTagesplanAdaptionResult(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseWortfluessigkeitbFeedbackRight":
				executeDefault = false;
				this.increaseWortfluessigkeitbFeedbackRight(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseWortfluessigkeitbFeedbackWrong":
				executeDefault = false;
				this.increaseWortfluessigkeitbFeedbackWrong(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "updateStadtplanFeedbackAccuracyTargets":
				executeDefault = false;
				this.updateStadtplanFeedbackAccuracyTargets(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "setQuerdenkenFeedbackAccuracy":
				executeDefault = false;
				this.setQuerdenkenFeedbackAccuracy(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseWortfluessigkeitaFeedbackRight":
				executeDefault = false;
				this.increaseWortfluessigkeitaFeedbackRight(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseWortfluessigkeitaFeedbackWrong":
				executeDefault = false;
				this.increaseWortfluessigkeitaFeedbackWrong(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "reset":
				executeDefault = false;
				this.reset();
				break;
			case "getQuerdenkenAccuracyFeedback":
				return this.getQuerdenkenAccuracyFeedback();
			case "setKategoriememoryAdaptationResult":
				executeDefault = false;
				// The rounds argument is converted by Runtime.toInt in the same way as the
				// Stadtplan counts.
				this.setKategoriememoryAdaptationResult(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "increaseKategoriememoryFeedbackUsed":
				executeDefault = false;
				this.increaseKategoriememoryFeedbackUsed(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "setWortfluessigkeitbAdaptationResult":
				executeDefault = false;
				this.setWortfluessigkeitbAdaptationResult(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseTagesplanFeedbackRounds":
				executeDefault = false;
				this.increaseTagesplanFeedbackRounds(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseStadtplanFeedbackRightGaps":
				executeDefault = false;
				this.increaseStadtplanFeedbackRightGaps(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "increaseStadtplanFeedbackOverallGaps":
				executeDefault = false;
				this.increaseStadtplanFeedbackOverallGaps(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "setStadtplanAdaptionResult":
				executeDefault = false;
				this.setStadtplanAdaptionResult(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "updateStadtplanFeedbackRoute":
				executeDefault = false;
				this.updateStadtplanFeedbackRoute(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "setQuerdenkenAdaptationResult":
				executeDefault = false;
				this.setQuerdenkenAdaptationResult(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseQuerdenkenFeedbackWrong":
				executeDefault = false;
				this.increaseQuerdenkenFeedbackWrong(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "increaseStadtplanFeedbackOverallTargets":
				executeDefault = false;
				this.increaseStadtplanFeedbackOverallTargets(haxe.lang.Runtime.toInt(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1))));
				break;
			case "setWortfluessigkeitcAdaptationResult":
				executeDefault = false;
				this.setWortfluessigkeitcAdaptationResult(((haxe.ds.StringMap) (dynargs.__get(0))));
				break;
			case "toPercent":
				return this.toPercent(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			default:
				break;
		}
		
		// Only names not matched above reach the superclass implementation.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	
	/**
	 * Adds the name of every instance counter field to baseArr, but no method names and neither
	 * static field, then lets the superclass add its own names after these.
	 */
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("stadtplanFeedbackTakenRouteAdaption");
		baseArr.push("stadtplanFeedbackMinimalRouteAdaption");
		baseArr.push("stadtplanFeedbackTakenRoute");
		baseArr.push("stadtplanFeedbackMinimalRoute");
		baseArr.push("stadtplanFeedbackRightTargets");
		baseArr.push("stadtplanFeedbackOverallTargets");
		baseArr.push("stadtplanFeedbackRightGapsAdaption");
		baseArr.push("stadtplanFeedbackOverallGapsAdaption");
		baseArr.push("stadtplanFeedbackRightGaps");
		baseArr.push("stadtplanFeedbackOverallGaps");
		baseArr.push("tagesplanFeedbackWrongAdaption");
		baseArr.push("tagesplanFeedbackWrong");
		baseArr.push("tagesplanFeedbackRight");
		baseArr.push("tagesplanFeedbackRounds");
		baseArr.push("wortfluessigkeitcFeedbackWrongAdaption");
		baseArr.push("wortfluessigkeitcFeedbackWrong");
		baseArr.push("wortfluessigkeitcFeedbackRight");
		baseArr.push("wortfluessigkeitbFeedbackWrongAdaption");
		baseArr.push("wortfluessigkeitbFeedbackWrong");
		baseArr.push("wortfluessigkeitbFeedbackRight");
		baseArr.push("wortfluessigkeitaFeedbackWrongAdaption");
		baseArr.push("wortfluessigkeitaFeedbackWrong");
		baseArr.push("wortfluessigkeitaFeedbackRight");
		baseArr.push("kategoriememoryFeedbackRight");
		baseArr.push("kategoriememoryFeedbackUsed");
		baseArr.push("querdenkenFeedbackMissed");
		baseArr.push("querdenkenFeedbackWrong");
		baseArr.push("querdenkenFeedbackOverall");
		baseArr.push("querdenkenFeedbackMissedAdaption");
		baseArr.push("querdenkenFeedbackWrongAdaption");
		baseArr.push("querdenkenFeedbackOverallAdaption");
		super.__hx_getFields(baseArr);
	}
	
	
}
