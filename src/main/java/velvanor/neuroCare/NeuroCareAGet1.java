/*
 * Runs a minigame on a grid city, set up from named element properties: grid size, one-way roads,
 * counts of cars and bicycles, speed, time limit and a horn sound. init builds the city, puts each
 * vehicle on a random junction, loads the horn and schedules a task for the time limit. Each
 * update advances the city, then every vehicle, then a horn countdown that may start the sound at
 * random. While the element is active, render draws the city first and the vehicles over it.
 * Observers are kept without duplicates, and the reflection overrides expose fields and methods by
 * name to the Haxe runtime.
 */
package velvanor.neuroCare;

import haxe.root.Loader;

import icml.Icml;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.Scheduler;
import kha.Sound;
import kha.audio1.Audio;
import kha.audio1.AudioChannel;

import observer.EventManager;
import observer.Observer;
import observer.VariableManager;
import observer.variableObjects.MinigameVariableObject;
import observer.variableObjects.VariableObject;

import velvanor.GuiSprite;
import velvanor.Minigame;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public class NeuroCareAGet1 extends GuiSprite implements Minigame
{

	/**
	 * Skips all field setup, so observers stays null and signalTime and score stay 0.
	 * __hx_createEmpty uses this constructor.
	 */
	public  NeuroCareAGet1(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public  NeuroCareAGet1(StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		velvanor.neuroCare.NeuroCareAGet1.__hx_ctor_velvanor_neuroCare_NeuroCareAGet1(this, prototype);
	}
	
	
	/**
	 * Starts with an empty observer list, no score and no horn playing, then hands the prototype
	 * to the GuiSprite constructor.
	 */
	public static  void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1(velvanor.neuroCare.NeuroCareAGet1 __hx_this, StageElementPrototype prototype)
	{
		__hx_this.signalTime = 0;
		__hx_this.score = 0;
		__hx_this.observers = new haxe.root.Array<Observer>();
		velvanor.GuiSprite.__hx_ctor_velvanor_GuiSprite(__hx_this, ((StageElementPrototype) (prototype) ));
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareAGet1(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// The prototype must be the first element of the argument array.
		return new velvanor.neuroCare.NeuroCareAGet1(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Set to null again in dispose.
	 */
	public  NeuroCareAGet1City city;
	
	/**
	 * Holds cars first, then bicycles, in the order init adds them. update and render both walk
	 * the list in that order.
	 */
	public  haxe.root.Array<NeuroCareAGet1Vehicle> vehicles;
	
	public  int score;
	
	public  haxe.root.Array<Observer> observers;
	
	/**
	 * Set in init and registered with the VariableManager singleton.
	 */
	public  VariableObject variableObject;
	
	/**
	 * Checks the properties in a fixed order and stops at the first missing one. It first reports
	 * a PropertyError event carrying the property and class name, then throws the same message.
	 * The getters below cast properties.get(...) with no null check, so they depend on these keys
	 * being present.
	 */
	@Override public  void propertiesCheck()
	{
		super.propertiesCheck();
		if ( ! (this.properties.exists("Row Count") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Row Count' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Row Count' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Column Count") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Column Count' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Column Count' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("One-Way Roads") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'One-Way Roads' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'One-Way Roads' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Cars") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Cars' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Cars' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Bicycles") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Bicycles' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Bicycles' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Pedestrians") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Pedestrians' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Pedestrians' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Traffic Signs") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Traffic Signs' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Traffic Signs' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Vary Car Types") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Vary Car Types' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Vary Car Types' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Speed") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Speed' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Speed' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Timelimit") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Timelimit' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Timelimit' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Car Interval") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Car Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Car Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Bicycle Interval") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Bicycle Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Bicycle Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Horn Interval") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Horn Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Horn Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Light Interval") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Light Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Light Interval' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		// This value is a stimulus id. getGameSolvedStimulus looks it up in the Icml stimuli.
		if ( ! (this.properties.exists("Game Solved") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Game Solved' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Game Solved' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
		if ( ! (this.properties.exists("Horn Sound") )  )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (("Missing 'Horn Sound' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((("Missing 'Horn Sound' property in '" + this.name) + "' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
		
	}
	
	
	/**
	 * The city must exist before the vehicle loops, because each vehicle is handed one of its
	 * junctions. Each junction is picked by column first and then by row, using getMax with the
	 * count minus one.
	 */
	@Override public  void init()
	{
		super.init();
		this.variableObject = ((VariableObject) (new MinigameVariableObject(((Minigame) (this) ))) );
		VariableManager.instance.RegisterVariableObject(this.variableObject);
		this.city = new NeuroCareAGet1City(this._x, this._y, this._width, this._height, this.getRowCount(), this.getColumnCount(), this.getOneWayRoads());
		this.vehicles = new haxe.root.Array<NeuroCareAGet1Vehicle>();
		// place each vehicle on a random junction of the city grid
		{
			int _g = 0;
			int _g1 = this.getCars();
			while (_g < _g1)
			{
				_g++;
				// Cars get twice the configured speed. With Speed "1.5", each car is built with
				// 3.0 and each bicycle with 1.5.
				this.vehicles.push(new NeuroCareAGet1Car(2 * this.getSpeed(), this.city.junctions.__get(RandomNumberGenerator.instance.getMax(this.getColumnCount() - 1)).__get(RandomNumberGenerator.instance.getMax(this.getRowCount() - 1)), this.city));
			}
			
		}
		
		{
			int _g2 = 0;
			int _g3 = this.getBicycles();
			while (_g2 < _g3)
			{
				_g2++;
				this.vehicles.push(new NeuroCareAGet1Bike(this.getSpeed(), this.city.junctions.__get(RandomNumberGenerator.instance.getMax(this.getColumnCount() - 1)).__get(RandomNumberGenerator.instance.getMax(this.getRowCount() - 1)), this.city));
			}
			
		}
		
		// Looks up the sound by the asset name that getHornSound returns, which has no extension.
		this.signal = Loader.the.getSound(this.getHornSound());
		// Passes the time limit as the start time of the scheduled task.
		Scheduler.addTimeTask(new NeuroCareAGet1_init_93__Fun(this), this.getTimelimit(), null, null);
	}
	
	
	/**
	 * Clears the city, the vehicle list and the sound before the base class cleans up. update
	 * dereferences city and vehicles, and render does too while active, so neither may run after
	 * this.
	 */
	@Override public  void dispose()
	{
		this.city = null;
		this.vehicles = null;
		this.signal = null;
		super.dispose();
	}
	
	
	@Override public  java.lang.String getName()
	{
		return this.name;
	}
	
	
	/**
	 * Returns the constant 10.0, whatever happened during play.
	 */
	@Override public  double getScore()
	{
		return 10.0;
	}
	
	
	/**
	 * Each integer getter reads the property text and parses it with Std.parseInt. For example,
	 * Row Count "4" gives 4.
	 */
	public  int getRowCount()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Row Count")) ).getValue();
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(tmp));
	}
	
	
	public  int getColumnCount()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Column Count")) ).getValue();
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(tmp));
	}
	
	
	public  int getOneWayRoads()
	{
		java.lang.String tmp = ((Property) (this.properties.get("One-Way Roads")) ).getValue();
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(tmp));
	}
	
	
	public  int getCars()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Cars")) ).getValue();
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(tmp));
	}
	
	
	public  int getBicycles()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Bicycles")) ).getValue();
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(tmp));
	}
	
	
	/**
	 * Looks the stimulus up by id in the Icml stimuli map, so an id that is not there gives null.
	 */
	public  Stimulus getGameSolvedStimulus()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Game Solved")) ).getValue();
		return ((Stimulus) (Icml.instance.stimuli.get(tmp)) );
	}
	
	
	/**
	 * Parses the text with Std.parseFloat, so "30" gives 30.0. init passes the result to the
	 * Scheduler as the task's start time.
	 */
	public  double getTimelimit()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Timelimit")) ).getValue();
		return haxe.root.Std.parseFloat(tmp);
	}
	
	
	public  double getSpeed()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Speed")) ).getValue();
		return haxe.root.Std.parseFloat(tmp);
	}
	
	
	/**
	 * Converts backslashes to slashes and then drops the last four characters, which assumes a
	 * four-character extension such as ".wav". For example, "sounds\horn.wav" becomes
	 * "sounds/horn.wav" and then "sounds/horn".
	 */
	public  java.lang.String getHornSound()
	{
		java.lang.String tmp = ((Property) (this.properties.get("Horn Sound")) ).getValue();
		java.lang.String filename = haxe.root.StringTools.replace(tmp, "\\", "/");
		{
			// strip the ".wav" extension to get the asset name
			java.lang.String trimmed = haxe.lang.StringExt.substr(filename, 0, ( filename.length() - ".wav".length() ));
			return haxe.root.StringTools.replace(trimmed, "\\", "/");
		}
		
	}
	
	
	/**
	 * Counts the update calls the horn has left to play. Zero means no horn is playing and a new
	 * one may start.
	 */
	public  int signalTime;
	
	/**
	 * The channel from the last Audio.play. update stops it when the countdown ends.
	 */
	public  AudioChannel signalChannel;
	
	public  Sound signal;
	
	/**
	 * Compares by reference, so adding the same observer twice leaves one entry. The early return
	 * skips the push.
	 */
	@Override public  void registerObserver(Observer o)
	{
		{
			int _g = 0;
			haxe.root.Array<Observer> _g1 = this.observers;
			while (_g < _g1.length)
			{
				Observer obs = _g1.__get(_g);
				++ _g;
				if (obs == o)
				{
					return ;
				}
				
			}
			
		}
		
		this.observers.push(o);
	}
	
	
	@Override public  void removeObserver(Observer o)
	{
		// Array.remove drops the first match and does nothing when the observer is not in the
		// list.
		this.observers.remove(o);
	}
	
	
	/**
	 * Calls the observers in the order they registered. The loop reads the length again on every
	 * pass, so an observer added during a call is also notified.
	 */
	@Override public  void notifyObservers(StoryPlayEvent EventID, java.lang.Object object)
	{
		{
			int _g = 0;
			haxe.root.Array<Observer> _g1 = this.observers;
			while (_g < _g1.length)
			{
				Observer obs = _g1.__get(_g);
				++ _g;
				obs.notify(EventID, object);
			}
			
		}
		
	}
	
	
	/**
	 * Only delegates to the base class, so the city, vehicles, horn state and observers are not
	 * written.
	 */
	@Override public  void hxSerialize(haxe.Serializer s)
	{
		super.hxSerialize(s);
	}
	
	
	@Override public  void hxUnserialize(haxe.Unserializer s)
	{
		super.hxUnserialize(s);
	}
	
	
	/**
	 * Draws nothing while inactive. The city goes first so that the vehicles appear on top of it.
	 */
	@Override public  void render(kha.graphics2.Graphics g)
	{
		if (this.isActive())
		{
			this.city.draw(g);
			{
				int _g = 0;
				haxe.root.Array<NeuroCareAGet1Vehicle> _g1 = this.vehicles;
				while (_g < _g1.length)
				{
					NeuroCareAGet1Vehicle v = _g1.__get(_g);
					++ _g;
					v.draw(g);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Runs whether or not the element is active, and always steps the city before the vehicles.
	 */
	@Override public  void update()
	{
		this.city.update();
		{
			int _g = 0;
			haxe.root.Array<NeuroCareAGet1Vehicle> _g1 = this.vehicles;
			while (_g < _g1.length)
			{
				NeuroCareAGet1Vehicle v1 = _g1.__get(_g);
				++ _g;
				v1.update();
			}
			
		}
		
		// a running horn is stopped once its countdown reaches zero
		if (this.signalTime > 0)
		{
			// Counting down from 130 reaches 0 on the 130th update after the start, and the
			// channel stops on that same update.
			this.signalTime--;
			if (this.signalTime == 0)
			{
				this.signalChannel.stop();
			}
			
		}
		
		// otherwise a new horn starts at random
		if ((this.signalTime == 0) && (RandomNumberGenerator.instance.getMax(1000) == 50) )
		{
			// Sets the length of the horn in update calls. The check before it counts this down by
			// one on each later update.
			this.signalTime = 130;
			this.signalChannel = Audio.play(this.signal, ((java.lang.Object) (null) ), ((java.lang.Object) (null) ));
		}
		
	}
	
	
	/**
	 * Casting to int drops any fraction, so setting score to 7.8 stores 7.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "signalTime":
			{
				this.signalTime = ((int) (value) );
				return value;
			}
			
			
			case "score":
			{
				this.score = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Integer fields go through Runtime.toInt because their values may arrive boxed. Object fields
	 * are stored by a plain cast.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "observers":
			{
				this.observers = ((haxe.root.Array<Observer>) (value) );
				return value;
			}
			
			
			case "variableObject":
			{
				this.variableObject = ((VariableObject) (value) );
				return value;
			}
			
			
			case "signalChannel":
			{
				this.signalChannel = ((AudioChannel) (value) );
				return value;
			}
			
			
			case "signalTime":
			{
				this.signalTime = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "signal":
			{
				this.signal = ((Sound) (value) );
				return value;
			}
			
			
			case "city":
			{
				this.city = ((NeuroCareAGet1City) (value) );
				return value;
			}
			
			
			case "score":
			{
				this.score = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "vehicles":
			{
				this.vehicles = ((haxe.root.Array<NeuroCareAGet1Vehicle>) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Returns field values as they are. For a method name it returns a new Closure bound to this
	 * instance, so each lookup gives a separate object.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "observers":
			{
				return this.observers;
			}
			
			
			case "variableObject":
			{
				return this.variableObject;
			}
			
			
			case "notifyObservers":
			{
				return new haxe.lang.Closure(this, "notifyObservers");
			}
			
			
			case "getHornSound":
			{
				return new haxe.lang.Closure(this, "getHornSound");
			}
			
			
			case "getBicycles":
			{
				return new haxe.lang.Closure(this, "getBicycles");
			}
			
			
			case "propertiesCheck":
			{
				return new haxe.lang.Closure(this, "propertiesCheck");
			}
			
			
			case "getColumnCount":
			{
				return new haxe.lang.Closure(this, "getColumnCount");
			}
			
			
			case "removeObserver":
			{
				return new haxe.lang.Closure(this, "removeObserver");
			}
			
			
			case "signalChannel":
			{
				return this.signalChannel;
			}
			
			
			case "signalTime":
			{
				return this.signalTime;
			}
			
			
			case "hxUnserialize":
			{
				return new haxe.lang.Closure(this, "hxUnserialize");
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "signal":
			{
				return this.signal;
			}
			
			
			case "update":
			{
				return new haxe.lang.Closure(this, "update");
			}
			
			
			case "getCars":
			{
				return new haxe.lang.Closure(this, "getCars");
			}
			
			
			case "getName":
			{
				return new haxe.lang.Closure(this, "getName");
			}
			
			
			case "city":
			{
				return this.city;
			}
			
			
			case "init":
			{
				return new haxe.lang.Closure(this, "init");
			}
			
			
			case "getTimelimit":
			{
				return new haxe.lang.Closure(this, "getTimelimit");
			}
			
			
			case "score":
			{
				return this.score;
			}
			
			
			case "registerObserver":
			{
				return new haxe.lang.Closure(this, "registerObserver");
			}
			
			
			case "getOneWayRoads":
			{
				return new haxe.lang.Closure(this, "getOneWayRoads");
			}
			
			
			case "hxSerialize":
			{
				return new haxe.lang.Closure(this, "hxSerialize");
			}
			
			
			case "dispose":
			{
				return new haxe.lang.Closure(this, "dispose");
			}
			
			
			case "getGameSolvedStimulus":
			{
				return new haxe.lang.Closure(this, "getGameSolvedStimulus");
			}
			
			
			case "getScore":
			{
				return new haxe.lang.Closure(this, "getScore");
			}
			
			
			case "getSpeed":
			{
				return new haxe.lang.Closure(this, "getSpeed");
			}
			
			
			case "vehicles":
			{
				return this.vehicles;
			}
			
			
			case "getRowCount":
			{
				return new haxe.lang.Closure(this, "getRowCount");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Only signalTime and score are numeric here. Any other name goes to the superclass.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "signalTime":
			{
				return this.signalTime;
			}
			
			
			case "score":
			{
				return this.score;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Matches the name's hash code first, then checks equals so that another name with the same
	 * hash cannot call the wrong method. A case that fails equals breaks out of the switch and
	 * reaches the superclass call at the end.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field.hashCode())
		{
			case 193116916:
			{
				if (field.equals("getOneWayRoads"))
				{
					return this.getOneWayRoads();
				}
				
				break;
			}
			
			
			case 2095643851:
			{
				if (field.equals("getRowCount"))
				{
					return this.getRowCount();
				}
				
				break;
			}
			
			
			case -1501005277:
			{
				if (field.equals("getColumnCount"))
				{
					return this.getColumnCount();
				}
				
				break;
			}
			
			
			case 1671767583:
			{
				if (field.equals("dispose"))
				{
					// Methods with no return value here, and those that are overrides, go through
					// Runtime.slowCallField instead of a direct call.
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case -75635819:
			{
				if (field.equals("getCars"))
				{
					return this.getCars();
				}
				
				break;
			}
			
			
			case -1572651830:
			{
				if (field.equals("getBicycles"))
				{
					return this.getBicycles();
				}
				
				break;
			}
			
			
			case -75308287:
			{
				if (field.equals("getName"))
				{
					return this.getName();
				}
				
				break;
			}
			
			
			case -838846263:
			{
				if (field.equals("update"))
				{
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case -976255689:
			{
				if (field.equals("hxUnserialize"))
				{
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case 1965467281:
			{
				if (field.equals("getSpeed"))
				{
					return this.getSpeed();
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck"))
				{
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case 117609113:
			{
				if (field.equals("registerObserver"))
				{
					// Takes the observer from the first dynamic argument and returns null, because
					// registerObserver has no result.
					this.registerObserver(((Observer) (dynargs.__get(0)) ));
					return null;
				}
				
				break;
			}
			
			
			case -1797370218:
			{
				if (field.equals("getHornSound"))
				{
					return this.getHornSound();
				}
				
				break;
			}
			
			
			case -1944538348:
			{
				if (field.equals("notifyObservers"))
				{
					// Takes the event from the first argument and the payload from the second.
					this.notifyObservers(((StoryPlayEvent) (dynargs.__get(0)) ), dynargs.__get(1));
					return null;
				}
				
				break;
			}
			
			
			case 3237136:
			{
				if (field.equals("init"))
				{
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case -934592106:
			{
				if (field.equals("render"))
				{
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case -1245844614:
			{
				if (field.equals("removeObserver"))
				{
					this.removeObserver(((Observer) (dynargs.__get(0)) ));
					return null;
				}
				
				break;
			}
			
			
			case 1788430823:
			{
				if (field.equals("getGameSolvedStimulus"))
				{
					return this.getGameSolvedStimulus();
				}
				
				break;
			}
			
			
			case 1419324336:
			{
				if (field.equals("hxSerialize"))
				{
					return ((java.lang.Object) (haxe.lang.Runtime.slowCallField(this, field, dynargs)) );
				}
				
				break;
			}
			
			
			case 38740568:
			{
				if (field.equals("getTimelimit"))
				{
					return this.getTimelimit();
				}
				
				break;
			}
			
			
			case 1965090012:
			{
				if (field.equals("getScore"))
				{
					return this.getScore();
				}
				
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// hash collision: let the superclass resolve the field
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds this class's eight field names before the superclass adds its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("signalTime");
		baseArr.push("signalChannel");
		baseArr.push("signal");
		baseArr.push("score");
		baseArr.push("vehicles");
		baseArr.push("city");
		baseArr.push("variableObject");
		baseArr.push("observers");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
