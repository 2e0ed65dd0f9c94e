/*
 * Produces pseudo-random ints from a 624-entry table held in MT, shared through the static
 * instance that initInstance creates. init must run first: it records the seed, fills the table
 * from it, resets the read position and sends the event RandomNumbersInitialized with this
 * generator. get refills the whole table whenever the read position is 0, then scrambles one entry
 * and advances, and getMax and getMinMax fold that value into a range. The __hx_ methods expose
 * the fields and methods by name for dynamic access.
 */
package tools;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class RandomNumberGenerator extends HxObject {
	public RandomNumberGenerator(EmptyObject empty) {
	}

	public static RandomNumberGenerator instance;

	public static void initInstance() {
		RandomNumberGenerator.instance = new RandomNumberGenerator();
	}

	public RandomNumberGenerator() {
		__hx_ctor_tools_RandomNumberGenerator(this);
	}

	public static void __hx_ctor_tools_RandomNumberGenerator(RandomNumberGenerator __hx_this) {
		__hx_this.index = 0;
		__hx_this.lastSeed = 0;
		__hx_this.MT = new Array<Object>();
	}

	/**
	 * State table of 624 ints, stored as boxed objects and read back through Runtime.toInt.
	 */
	public Array<Object> MT;

	/**
	 * Next table position to read, kept in 0..623; 0 means the table is refilled on the next get.
	 */
	public int index;

	/**
	 * Seed passed to the most recent init call, 0 before any call.
	 */
	public int lastSeed;

	public int getLastSeed() {
		return this.lastSeed;
	}

	// refills the 624-entry state table (Mersenne-Twister style)
	public void generateNumbers() {
		{
			int _g = 0;
			while (_g < 624) {
				int i = _g++;
				// Each entry is mixed with its neighbour and with the entry 397 places ahead;
				// because indices wrap at 624, entries from 227 on read entries already rewritten
				// in this same pass.
				int y = (Runtime.toInt(this.MT.__get(i)) & 1)
						+ Runtime.toInt(this.MT.__get((i + 1) % 624));
				// Clearing the sign bit keeps y non-negative, so y >> 1 and y % 2 behave as they
				// would for unsigned values.
				y = y & 0x7fffffff;
				this.MT.__set(i, Runtime.toInt(this.MT.__get((i + 397) % 624)) ^ (y >> 1));
				if ((y % 2) != 0) {
					this.MT.__set(i,
							Runtime.toInt(this.MT.__get(i)) ^ 0x9908b0df);
				}
			}
		}
	}

	public void init(int seed) {
		this.lastSeed = seed;
		this.index = 0;
		this.MT.__set(0, seed);
		{
			int _g1 = 1;
			int _g = 624;
			while (_g1 < _g) {
				int i = _g1++;
				// Each entry is derived from the previous one, and int multiplication wraps on
				// overflow. Example: seed 1 gives MT[1] = 1812433253 * (1 ^ 0) + 1 = 1812433254.
				this.MT.__set(i, (1812433253
						* ((int) (Runtime.toInt(this.MT.__get(i - 1))
								^ (Runtime.toInt(this.MT.__get(i - 1)) >> 30)))) + i);
			}
		}
		// Listeners are notified only after the table is fully filled and the index is reset.
		EventManager.instance.notify(StoryPlayEvent.RandomNumbersInitialized, this);
	}

	public int get() {
		// Index 0 occurs after init and after every 624 reads, so each run of 624 values comes
		// from a single refill.
		if (this.index == 0) {
			this.generateNumbers();
		}
		int y = Runtime.toInt(this.MT.__get(this.index));
		// The right shifts are arithmetic, so a negative entry can give a negative result, which
		// getMax and getMinMax fold back into range.
		y = y ^ (y >> 11);
		y = y ^ ((y << 7) & 0x9d2c5680);
		y = y ^ ((y << 15) & 0xefc60000);
		y = y ^ (y >> 18);
		this.index = (this.index + 1) % 624;
		return y;
	}

	public int getMax(int max) {
		// Math.floorMod keeps the result in 0..max even when get() is negative. A max of -1
		// divides by zero.
		return Math.floorMod(this.get(), max + 1);
	}

	public int getMinMax(int min, int max) {
		// Like getMax, the result stays in min..max even when get() is negative. Example: min 1
		// and max 6 give Math.floorMod(get(), 6) + 1.
		return Math.floorMod(this.get(), (max + 1) - min) + min;
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "index":
				this.index = ((int) (value));
				return value;
			case "lastSeed":
				this.lastSeed = ((int) (value));
				return value;
			default:
				return super.__hx_setField_f(field, value, handleProperties);
		}
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "MT":
				this.MT = ((Array<Object>) (value));
				return value;
			case "index":
				this.index = Runtime.toInt(value);
				return value;
			case "lastSeed":
				this.lastSeed = Runtime.toInt(value);
				return value;
			default:
				return super.__hx_setField(field, value, handleProperties);
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "generateNumbers":
				return new Closure(this, "generateNumbers");
			case "get":
				return new Closure(this, "get");
			case "getLastSeed":
				return new Closure(this, "getLastSeed");
			case "getMax":
				return new Closure(this, "getMax");
			case "getMinMax":
				return new Closure(this, "getMinMax");
			case "index":
				return this.index;
			case "init":
				return new Closure(this, "init");
			case "lastSeed":
				return this.lastSeed;
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "index":
				return this.index;
			case "lastSeed":
				return this.lastSeed;
			default:
				return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "generateNumbers":
				this.generateNumbers();
				break;
			case "get":
				return this.get();
			case "getLastSeed":
				return this.getLastSeed();
			case "getMax":
				return this.getMax(Runtime.toInt(dynargs.__get(0)));
			case "getMinMax":
				return this.getMinMax(Runtime.toInt(dynargs.__get(0)),
						Runtime.toInt(dynargs.__get(1)));
			case "init":
				this.init(Runtime.toInt(dynargs.__get(0)));
				break;
			default:
				return super.__hx_invokeField(field, dynargs);
		}
		return null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("index");
		baseArr.push("MT");
		baseArr.push("lastSeed");
		super.__hx_getFields(baseArr);
	}
}
