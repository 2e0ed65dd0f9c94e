/*
 * A vehicle that drives through the junction network along one axis at a time. The constructor
 * places it on a starting junction and calls `chooseJunction` to pick a random street out of it.
 * `update` is called once per tick. It holds the vehicle in front of a closed light, or sometimes
 * lets it run the light for a while, then moves it by `speed` toward `nextJunction`. On arrival
 * that junction becomes `lastJunction` and a new street is chosen. `draw`, `color` and `fails`
 * report the current state, and the `__hx_` methods expose everything by name to the Haxe runtime.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

public class NeuroCareAGet1Vehicle extends HxObject {
	public NeuroCareAGet1City city;
	/**
	 * Updates left in which lights are ignored; 0 means lights are obeyed. It is set to 60 when
	 * the vehicle runs a light.
	 */
	public int ignoreLightsCount;
	/**
	 * The junction the vehicle left; its position lies between this and `nextJunction`.
	 */
	public NeuroCareAGet1Junction lastJunction;
	public NeuroCareAGet1Junction nextJunction;
	public double speed;
	public NeuroCareAGet1Street street;
	public double x;
	public double y;

	public NeuroCareAGet1Vehicle(EmptyObject empty) {
	}

	public NeuroCareAGet1Vehicle(double speed, NeuroCareAGet1Junction junction, NeuroCareAGet1City city) {
		__hx_ctor_velvanor_neuroCare_NeuroCareAGet1Vehicle(this, speed, junction, city);
	}

	/**
	 * `lastJunction` must be assigned before `chooseJunction`, which reads its streets. `street`
	 * is still null here, so the repeat check there cannot match on the first pick.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Vehicle(NeuroCareAGet1Vehicle self,
			double speed, NeuroCareAGet1Junction junction, NeuroCareAGet1City city) {
		self.ignoreLightsCount = 0;
		self.x = junction.x;
		self.y = junction.y;
		self.speed = speed;

		self.lastJunction = junction;
		self.chooseJunction();
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareAGet1Vehicle(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareAGet1Vehicle(haxe.lang.Runtime.toDouble(arr.__get(0)),
				(NeuroCareAGet1Junction) arr.__get(1),
				(NeuroCareAGet1City) arr.__get(2));
	}

	/**
	 * Gathers the non-null entries among the four street slots of `lastJunction`, then picks one
	 * with `getMax(count - 1)`. If the pick equals the current street (the way back), a second
	 * pick is taken and used as is, so turning back stays possible. At a junction with one street
	 * it is the only choice.
	 */
	public void chooseJunction() {
		Array<NeuroCareAGet1Street> streets = new Array<>();
		for (int i = 0; i < 4; i++) {
			if ( lastJunction.streets.__get(i) != null) {
				streets.push(lastJunction.streets.__get(i));
			}
		}

		NeuroCareAGet1Street nextstreet = streets.__get(RandomNumberGenerator.instance.getMax(streets.length - 1));
		if (nextstreet == street) {
			street = streets.__get(RandomNumberGenerator.instance.getMax(streets.length - 1));
		} else {
			street = nextstreet;
		}

		// The new target is the far end of the chosen street as seen from `lastJunction`.
		nextJunction = street.other(lastJunction);
	}

	public void update() {
		// The counter is decremented before the check. Running a light at tick t sets it to 60 and
		// still returns. The next update makes it 59, skips the check and moves. At tick t+60 it
		// reaches 0 and the lights apply again.
		if (ignoreLightsCount > 0) {
			ignoreLightsCount--;
		}

		if (ignoreLightsCount == 0 && nextJunction.trafficLights) {
			// A horizontal move is held when the next junction blocks horizontal traffic and the
			// vehicle is within 20 pixels of it in x. It returns without moving, and when
			// `getMax(100)` yields exactly 50 it starts the ignore period.
			if (!nextJunction.allowHorizontal && nextJunction.x != lastJunction.x &&
				Math.abs(nextJunction.x - x) < 20.0) {
					if (RandomNumberGenerator.instance.getMax(100) == 50) {
						// Ignore the lights for the next 60 updates
						ignoreLightsCount = 60;
					}
					return;
			}
			// Same hold for vertical movement, using y and `allowVertical`.
			if (!nextJunction.allowVertical && nextJunction.y != lastJunction.y &&
					Math.abs(nextJunction.y - y) < 20.0) {
					if (RandomNumberGenerator.instance.getMax(100) == 50) {
						// Ignore the lights for the next 60 updates
						ignoreLightsCount = 60;
					}
					return;
			}
		}

		// Only the first differing axis is moved along. If both junctions share x and y, nothing
		// moves. Position is compared with `>=`/`<=` and not reset on arrival. Example: speed 3
		// from x 0 toward 10 gives 3, 6, 9, 12, and the switch happens at 12.
		if ( lastJunction.x < nextJunction.x ) {
			x += speed;
			if ( x >= nextJunction.x ) {
				lastJunction = nextJunction;
				chooseJunction();
			}
		} else if ( lastJunction.x > nextJunction.x ) {
			x -= speed;
			if ( x <= nextJunction.x ) {
				lastJunction = nextJunction;
				chooseJunction();
			}
		} else if ( lastJunction.y < nextJunction.y ) {
			y += speed;
			if ( y >= nextJunction.y ) {
				lastJunction = nextJunction;
				chooseJunction();
			}
		} else if ( lastJunction.y > nextJunction.y ) {
			y -= speed;
			if ( y <= nextJunction.y ) {
				lastJunction = nextJunction;
				chooseJunction();
			}
		}
	}

	public void draw(Graphics g) {
		g.set_color(color());
		// An 8-by-8 square centred on the vehicle's position.
		g.fillRect( x-4.0, y-4.0, 8.0, 8.0 );
	}

	public int color() {
		// White, packed into an int colour by `fromBytes`.
		return Color_Impl_.fromBytes(255, 255, 255, null);
	}

	public boolean fails() {
		// True only while the vehicle is in a light-ignoring period.
		return ignoreLightsCount > 0;
	}

	// Dynamic field access used by the Haxe runtime
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// Numeric fast path for the double-typed fields; the value for `ignoreLightsCount` is
		// truncated by the int cast.
		boolean executeDefault = true;
		switch (field) {
			case "ignoreLightsCount":
				ignoreLightsCount = (int) value;
				return value;
			case "x":
				x = value;
				return value;
			case "y":
				y = value;
				return value;
			case "speed":
				speed = value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "lastJunction":
				lastJunction = (NeuroCareAGet1Junction) value;
				return value;
			case "ignoreLightsCount":
				ignoreLightsCount = haxe.lang.Runtime.toInt(value);
				return value;
			case "nextJunction":
				nextJunction = (NeuroCareAGet1Junction) value;
				return value;
			case "street":
				street = (NeuroCareAGet1Street) value;
				return value;
			case "x":
				x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "city":
				city = (NeuroCareAGet1City) value;
				return value;
			case "speed":
				speed = haxe.lang.Runtime.toDouble(value);
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Data fields are returned as values; method names return a `Closure` bound to this
		// instance.
		boolean executeDefault = true;
		switch (field) {
			case "lastJunction":
				return lastJunction;
			case "ignoreLightsCount":
				return ignoreLightsCount;
			case "nextJunction":
				return nextJunction;
			case "street":
				return street;
			case "update":
				return new Closure(this, "update");
			case "x":
				return x;
			case "y":
				return y;
			case "city":
				return city;
			case "draw":
				return new Closure(this, "draw");
			case "color":
				return new Closure(this, "color");
			case "fails":
				return new Closure(this, "fails");
			case "speed":
				return speed;
			case "chooseJunction":
				return new Closure(this, "chooseJunction");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		// Numeric read path for the four number fields; `ignoreLightsCount` is widened to double.
		boolean executeDefault = true;
		switch (field) {
			case "ignoreLightsCount":
				return ignoreLightsCount;
			case "x":
				return x;
			case "y":
				return y;
			case "speed":
				return speed;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Void methods run and return null, `color` and `fails` return their boxed result, and
		// unknown names go to the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "update":
				executeDefault = false;
				update();
				break;
			case "draw":
				executeDefault = false;
				draw((Graphics) dynargs.__get(0));
				break;
			case "color":
				return color();
			case "fails":
				return fails();
			case "chooseJunction":
				executeDefault = false;
				chooseJunction();
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// All eight data fields are listed, methods excluded.
		baseArr.push("ignoreLightsCount");
		baseArr.push("street");
		baseArr.push("nextJunction");
		baseArr.push("lastJunction");
		baseArr.push("speed");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("city");
		super.__hx_getFields(baseArr);
	}
}
