/*
 * A local client that keeps user accounts, per-user scene files and timestamped log files in kha
 * Storage, and drives multiplayer game setup through a MultiplayerApi. Most operations follow one
 * protocol: refuse when isBusy is set, record lastCall, do the work, then finish through
 * defaultResponse or errorHandler, which set lastResponse and lastCallSuccessfull and clear
 * isBusy. Progress is broadcast as StoryPlayEvent.BelroLin events and failures as BelroLinError.
 * Stored data lives under Icml.instance.fileHash: the account table in fileName.users, and per
 * user a "scenelist" entry plus one entry per scene. Callbacks from MultiplayerApi arrive as
 * Closures by method name, which the __hx_ methods resolve.
 */
package belroLin.client;

import gui.multiplayer.PrepareGameScreen;

import haxe.Log;
import haxe.Serializer;
import haxe.crypto.Md5;
import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.DateTools;
import haxe.root.Std;
import haxe.root.StoryPublish;

import icml.Icml;
import icml.Player;
import icml.Scene;

import kha.Storage;
import kha.StorageFile;
import kha.network.Session;

import logging.Logger;

import observer.EventManager;

import talriVio.StoryPlayEvent;
import talriVio.StoryPlayLogLevel;

import belroLin.InputInfo;
import belroLin.LoginMode;

/**
 * Holds the whole session state in public fields; a remote variant is created by create when a url
 * and a nonzero usedFor are given.
 */
public class BelroLinClient extends HxObject {
	/**
	 * Builds an instance without running the field initializer, so every field keeps its Java
	 * default; __hx_createEmpty uses this path.
	 */
	public BelroLinClient(EmptyObject empty) {
	}

	public BelroLinClient() {
		__hx_ctor_belroLin_client_BelroLinClient(this);
	}

	/**
	 * Fields not set here keep Java defaults: isBusy, isConnected and isLogedIn are false,
	 * logErrorCount and logBufferSend are 0, and logBuffer, logfile, loginMode and logger are null
	 * until other calls set them.
	 */
	public static void __hx_ctor_belroLin_client_BelroLinClient(
			BelroLinClient me) {
		me.skipUpdate = false;
		me.isMpGameRunning = false;
		me.scenelist = null;
		me.loginName = "";
		me.waitingForMultiplayerGame = false;
		me.multiplayerApi = new MultiplayerApi();
	}

	/**
	 * Factory choosing between this local client and RemoteBelroLinClient. For example, create("",
	 * 7) and create("LogUser", 0) both give a local client, the first with LoginMode.NONE and the
	 * second with USER, while create("LogUser", 2) gives a remote client because the url is
	 * non-empty and usedFor is nonzero.
	 */
	public static BelroLinClient create(String url, int usedFor) {
		BelroLinClient r = null;
		boolean noUrl = (url == null || Runtime.valEq(url, ""));
		if ((noUrl) || (usedFor == 0)) {
			r = new BelroLinClient();
			if (Runtime.valEq(url, "LogUser")) {
				r.loginMode = LoginMode.USER;
			} else {
				r.loginMode = LoginMode.NONE;
			}
		} else {
			r = new RemoteBelroLinClient(url, usedFor);
		}
		return r;
	}

	/**
	 * Static reader for any user's scene list that leaves the instance cache alone; it never
	 * returns null, since a missing file or a null stored object both yield an empty Array.
	 */
	public static Array<String> loadSceneListFor(String user) {
		Array<String> scenelist = null;
		StorageFile file = Storage
				.namedFile(Icml.instance.fileHash + "/" + user + "/scenelist");
		if (file != null) {
			scenelist = (Array<String>) file.readObject();
		}
		if (scenelist == null) {
			scenelist = new Array<String>();
		}
		return scenelist;
	}

	// collects the scenes of all users and serializes them together
	public static void uploadAllScenes() {
		// The result map holds one entry per user name plus a "__system" entry, and each user's
		// value maps "scenelist" to the list and each scene name to its stored text.
		Icml icml = Icml.instance;
		StringMap<Object> data = new StringMap<Object>();
		StringMap<String> users = (StringMap<String>) Storage
				.namedFile(icml.fileHash + "/" + icml.fileName + ".users")
				.readObject();
		// A users file that holds no object is treated as having no users, so only the "__system"
		// entry is collected.
		if (users == null) {
			users = new StringMap<String>();
		}
		// keys() is a Haxe iterator typed as Object here, so hasNext and next are called through
		// Runtime.callField.
		Object keys = users.keys();
		while (Runtime.toBool(Runtime.callField(keys, "hasNext", null))) {
			String user = Runtime.toString(Runtime.callField(keys, "next",
					null));
			// Uses the static reader rather than loadSceneList, because the instance cache belongs
			// to the logged-in user only.
			Array<String> scenelist = BelroLinClient.loadSceneListFor(user);
			StringMap<Object> userdata = new StringMap<Object>();
			userdata.set("scenelist", scenelist);
			int sceneIndex = 0;
			while (sceneIndex < scenelist.length) {
				String scene = scenelist.__get(sceneIndex);
				sceneIndex++;
				StorageFile file = Storage.namedFile(icml.fileHash + "/"
						+ user + "/" + scene);
				// The scene text is stored as read; a scene named in the list but never written is
				// stored with whatever readString returns for it.
				String sceneText = file.readString();
				userdata.set(scene, sceneText);
			}
			data.set(user, userdata);
		}
		String systemId = kha.System.get_systemId();
		data.set("__system", systemId);
		Serializer serializer = new Serializer();
		serializer.serialize(data);
	}

	public static Object __hx_createEmpty() {
		return new BelroLinClient(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new BelroLinClient();
	}

	/**
	 * Not read by the methods of this class; reachable through reflection.
	 */
	public boolean skipUpdate;

	/**
	 * Not filled in by this class; reachable through reflection.
	 */
	public IntMap<Object> openGames;

	public boolean isMpGameRunning;

	public String mpGameName;

	/**
	 * Cached scene names of the logged-in user; null means not yet loaded, and login resets it so
	 * the next loadSceneList reads the new user's list.
	 */
	public Array<String> scenelist;

	/**
	 * Target file for log chunks; when it is null every commit is reported as a failure.
	 */
	public StorageFile logfile;

	/**
	 * Log text not yet written; only the prefix that a commit has written is removed from it.
	 */
	public String logBuffer;

	/**
	 * Length of the chunk currently being written, 0 when no commit is pending; logResponse
	 * removes this many characters from the front of logBuffer on success.
	 */
	public int logBufferSend;

	/**
	 * Failed log writes since the last startLogging; once it reaches 3 the log commit steps stop
	 * writing and emit "Too many errors." instead.
	 */
	public int logErrorCount;

	public boolean isLogedIn;

	public boolean isConnected;

	/**
	 * Set while an operation runs; most entry points throw when it is set, and defaultResponse,
	 * errorHandler and logResponse clear it.
	 */
	public boolean isBusy;

	public String lastResponse;

	public String lastCall;

	public boolean lastCallSuccessfull;

	public LoginMode loginMode;

	/**
	 * Names the storage folder for the scenes; it is empty when no one is logged in.
	 */
	public String loginName;

	/**
	 * Guard so that waitingForGameStart registers its callback with the MultiplayerApi at most
	 * once; apart from a reflective set, no method here clears it.
	 */
	public boolean waitingForMultiplayerGame;

	public MultiplayerApi multiplayerApi;

	public Logger logger;

	/**
	 * Needs no network; it marks the client connected at once and reports success without going
	 * through defaultResponse, so isBusy stays as it was, which the check has already shown is
	 * false.
	 */
	public void connect() {
		if (this.isBusy) {
			throw HaxeException.wrap("can't connect while busy");
		}
		this.lastCall = "connect";
		EventManager.instance.notify(StoryPlayEvent.BelroLin,
				new Array<Object>(new Object[] { "connecting", "local" }));
		this.isConnected = true;
		this.lastResponse = "connected";
		this.lastCallSuccessfull = true;
		EventManager.instance.notify(StoryPlayEvent.BelroLin,
				new Array<Object>(new Object[] { "connected" }));
	}

	/**
	 * Requires a prior connect; the outcome always ends in lastResponse and is broadcast together
	 * with lastCall at the end, whether the user was added or not.
	 */
	public void createUser(String loginName, String password) {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		if (!this.isConnected) {
			throw HaxeException.wrap("not connected");
		}
		this.lastCall = "createUser";
		Icml icml = Icml.instance;
		EventManager.instance.notify(StoryPlayEvent.BelroLin,
				new Array<Object>(
						new Object[] { this.lastCall, loginName,
								icml.storyName, icml.fileHash }));
		try {
			// The stored credential is the MD5 of the name and password joined directly, for
			// example "ann" with "pw" hashes "annpw"; login recomputes the same string to compare.
			String hash = Md5.encode(loginName + password);
			StorageFile usersFile = Storage.namedFile(icml.fileHash + "/"
					+ icml.fileName + ".users");
			// maps each user name to md5(name + password)
			StringMap<String> users = (StringMap<String>) usersFile
					.readObject();
			if (users == null) {
				users = new StringMap<String>();
			}
			// An existing name is refused with errorHandler, and the stored table is not
			// rewritten.
			if (users.exists(loginName)) {
				this.errorHandler("User already exists.");
			} else {
				users.set(loginName, hash);
				// The whole table is written back, so the new user is saved together with all
				// earlier ones.
				usersFile.writeObject(users);
				this.defaultResponse(true);
			}
		} catch (final Throwable caught) {
			// HaxeException is unwrapped to its payload so the reported text is the thrown value
			// rather than the wrapper.
			Exceptions.setException(caught);
			Object error = caught;
			if (error instanceof HaxeException) {
				error = ((HaxeException) caught).obj;
			}
			this.errorHandler(error);
		}
		EventManager.instance.notify(StoryPlayEvent.BelroLin,
				new Array<Object>(
						new Object[] { this.lastCall, this.lastResponse }));
	}

	/**
	 * Succeeds only when the users table exists, holds the name, and the stored hash equals the
	 * MD5 of the name and password joined directly.
	 */
	public void login(String loginName, String password) {
		if (this.isBusy) {
			throw HaxeException.wrap("can't login while busy");
		}
		if (!this.isConnected) {
			throw HaxeException.wrap("not connected");
		}
		this.lastCall = "login";
		Icml icml = Icml.instance;
		// Drops the cached scene list so the next loadSceneList reads the list of whichever user
		// logs in now.
		this.scenelist = null;
		EventManager.instance.notify(StoryPlayEvent.BelroLin,
				new Array<Object>(
						new Object[] { this.lastCall, loginName,
								icml.storyName, icml.fileHash }));
		try {
			StringMap<String> users = (StringMap<String>) Storage.namedFile(
					icml.fileHash + "/" + icml.fileName + ".users")
					.readObject();
			if (users != null
					&& users.exists(loginName)
					&& Runtime.valEq(Runtime.toString(users.get(loginName)),
							Md5.encode(loginName + password))) {
				this.loginName = loginName;
				this.isLogedIn = true;
				this.defaultResponse(true);
				EventManager.instance.notify(StoryPlayEvent.BelroLin,
						new Array<Object>(new Object[] { "loged in" }));
			} else {
				// A failed attempt clears loginName, so scene paths no longer point at an earlier
				// user.
				this.loginName = "";
				this.errorHandler("Wrong username or password.");
			}
		} catch (final Throwable caught) {
			Exceptions.setException(caught);
			Object error = caught;
			Object cause = (error instanceof HaxeException)
					? ((HaxeException) caught).obj
					: error;
			this.loginName = "";
			this.errorHandler(cause);
		}
		EventManager.instance.notify(StoryPlayEvent.BelroLin,
				new Array<Object>(
						new Object[] { this.lastCall, this.lastResponse }));
	}

	/**
	 * Clears the login but leaves the cached scenelist in place; the next login is what resets it.
	 */
	public void logout() {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		this.isLogedIn = false;
		this.lastCall = "logout";
		this.loginName = "";
		this.defaultResponse(true);
	}

	public void disconnect() {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		this.isConnected = false;
		this.lastCall = "disconnect";
		this.defaultResponse(true);
	}

	/**
	 * An earlier logger is unregistered first so that at most one Logger created here stays
	 * registered.
	 */
	public void startLogging() {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		if (this.logger != null) {
			this.logger.unregister();
			this.logger = null;
		}
		this.lastCall = "startLogging";
		// With logLevel Nothing or publishing that suppresses logging, the call still reports
		// success but opens no logfile, so later commits fail for lack of one.
		if ((Icml.instance.logLevel != StoryPlayLogLevel.Nothing)
				&& (!StoryPublish.suppressLogging)) {
			// Resets the error count, so a session that was stopped by three failures can log
			// again.
			this.logErrorCount = 0;
			this.logBufferSend = 0;
			this.logBuffer = "";
			// The file name carries the current date and time formatted as
			// year-month-day_hour-minute-second.
			this.logfile = Storage.namedFile("log_"
					+ DateTools.format(Date.now(), "%Y-%m-%d_%H-%M-%S")
					+ ".log");
			if (this.logfile != null) {
				this.defaultResponse(true);
				this.logger = new Logger(Icml.instance.logLevel);
				EventManager.instance.notify(StoryPlayEvent.BelroLin,
						new Array<Object>(new Object[] { "init local logger" }));
			} else {
				this.defaultResponse(false);
				EventManager.instance.notify(StoryPlayEvent.BelroLin,
						new Array<Object>(
								new Object[] { "init local logger failed!" }));
			}
		} else {
			this.defaultResponse(true);
		}
	}

	/**
	 * Appends first, then, if no commit is running, starts one right away; the chain through
	 * logResponse keeps writing until the buffer is empty or three writes have failed.
	 */
	public void log(String entry) {
		this.logBuffer = this.logBuffer + entry;
		if ((!this.isBusy) && (this.logBuffer != null)) {
			// same steps as logCommit(), done inline
			if (this.logErrorCount < 3) {
				if (this.logBuffer.length() > 0) {
					if (this.isBusy) {
						throw HaxeException.wrap("busy");
					}
					this.isBusy = true;
					this.lastCall = "logCommit";
					if (this.logBuffer.length() > 2000) {
						Log.trace.__hx_invoke2_o(
								0.0,
								"logCommit 2000/" + this.logBuffer.length(),
								0.0,
								new DynamicObject(
										new String[] { "className",
												"fileName", "methodName" },
										new Object[] {
												"belroLin.client.BelroLinClient",
												"BelroLinClient.hx",
												"logCommit" }, new String[] {
												"lineNumber" },
										new double[] { (double) (215) }));
						this.logBufferSend = 2000;
					} else {
						this.logBufferSend = this.logBuffer.length();
						Log.trace.__hx_invoke2_o(
								0.0,
								"logCommit " + this.logBufferSend + "/"
										+ this.logBufferSend,
								0.0,
								new DynamicObject(
										new String[] { "className",
												"fileName", "methodName" },
										new Object[] {
												"belroLin.client.BelroLinClient",
												"BelroLinClient.hx",
												"logCommit" }, new String[] {
												"lineNumber" },
										new double[] { (double) (219) }));
					}
					this.lastCall = "logCommit";
					this.logDoCommit(StringExt.substr(this.logBuffer, 0,
							this.logBufferSend));
				}
			} else {
				EventManager.instance.notify(StoryPlayEvent.BelroLinError,
						new Array<Object>(new Object[] { this.lastCall,
								"Too many errors." }));
			}
		}
	}

	/**
	 * Writes the whole buffer in one append, skipping the 2000-character chunks, the busy flag and
	 * error counting, and does nothing when no logfile is open.
	 */
	public void logCommitAllNoResponse() {
		if (((this.logfile != null) && (this.logBuffer != null))
				&& (this.logBuffer.length() > 0)) {
			this.logfile.appendString(this.logBuffer);
			this.logBuffer = "";
		}
	}

	/**
	 * Writes at most 2000 characters per step, and logResponse calls back here, so one call drains
	 * the buffer. With 4500 characters buffered, the steps write 2000, then 2000, then 500, and a
	 * fourth call sees an empty buffer and returns. When logfile is null, each step fails,
	 * logErrorCount rises to 1, 2 and 3 while the same chunk is retried, and then "Too many
	 * errors." is emitted.
	 */
	public final void logCommit() {
		if (this.logBuffer != null) {
			if (this.logErrorCount < 3) {
				if (this.logBuffer.length() > 0) {
					if (this.isBusy) {
						throw HaxeException.wrap("busy");
					}
					this.isBusy = true;
					this.lastCall = "logCommit";
					// A long buffer is cut into 2000-character chunks; a shorter one is sent
					// whole.
					if (this.logBuffer.length() > 2000) {
						Log.trace.__hx_invoke2_o(
								0.0,
								"logCommit 2000/" + this.logBuffer.length(),
								0.0,
								new DynamicObject(
										new String[] { "className",
												"fileName", "methodName" },
										new Object[] {
												"belroLin.client.BelroLinClient",
												"BelroLinClient.hx",
												"logCommit" }, new String[] {
												"lineNumber" },
										new double[] { (double) (215) }));
						this.logBufferSend = 2000;
					} else {
						this.logBufferSend = this.logBuffer.length();
						Log.trace.__hx_invoke2_o(
								0.0,
								"logCommit " + this.logBufferSend + "/"
										+ this.logBufferSend,
								0.0,
								new DynamicObject(
										new String[] { "className",
												"fileName", "methodName" },
										new Object[] {
												"belroLin.client.BelroLinClient",
												"BelroLinClient.hx",
												"logCommit" }, new String[] {
												"lineNumber" },
										new double[] { (double) (219) }));
					}
					this.lastCall = "logCommit";
					// Only the chunk is passed on; logBuffer itself is not shortened until
					// logResponse confirms the write.
					this.logDoCommit(StringExt.substr(this.logBuffer, 0,
							this.logBufferSend));
				}
			} else {
				EventManager.instance.notify(StoryPlayEvent.BelroLinError,
						new Array<Object>(new Object[] { this.lastCall,
								"Too many errors." }));
			}
		}
	}

	/**
	 * The write is synchronous here, so logResponse, and with it the next logCommit step, runs
	 * before this method returns.
	 */
	public void logDoCommit(String msg) {
		if (this.logfile != null) {
			this.logfile.appendString(msg);
			this.logResponse(true);
		} else {
			this.logResponse(false);
		}
	}

	/**
	 * On success the written prefix is removed; substr with a null length keeps everything from
	 * logBufferSend to the end. On failure the buffer stays whole so the same chunk is retried.
	 */
	public void logResponse(boolean response) {
		this.lastCallSuccessfull = response;
		if (response) {
			this.lastResponse = this.lastCall + " successful";
			this.logBuffer = StringExt.substr(this.logBuffer,
					this.logBufferSend, null);
		} else {
			this.lastResponse = this.lastCall + " failed";
			this.logErrorCount++;
		}
		// logBufferSend and isBusy must be cleared before calling logCommit, or the next step
		// would throw "busy".
		this.logBufferSend = 0;
		this.isBusy = false;
		this.logCommit();
	}

	/**
	 * Reads the scene from the logged-in user's folder, so the result depends on loginName; isBusy
	 * is set here and cleared on every path by defaultResponse or errorHandler.
	 */
	public void loadScene(Scene scene) {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		this.isBusy = true;
		String sceneName = scene.GetName();
		this.lastCall = "loadScene ( " + sceneName + " )";
		try {
			Log.trace.__hx_invoke2_o(
					0.0,
					"loading '" + sceneName + "' ...",
					0.0,
					new DynamicObject(
							new String[] { "className", "fileName",
									"methodName" },
							new Object[] { "belroLin.client.BelroLinClient",
									"BelroLinClient.hx", "loadScene" },
							new String[] { "lineNumber" },
							new double[] { (double) (261) }));
			// When namedFile returns null, the readString call throws and the catch below reports
			// the error.
			StorageFile file = Storage.namedFile(Icml.instance.fileHash + "/"
					+ this.loginName + "/" + sceneName);
			String serializedData = file.readString();
			if (serializedData != null) {
				SceneStorage sceneData = new SceneStorage(
						Runtime.toString(serializedData));
				// Only valid data is applied to the scene; invalid data leaves the scene untouched
				// and reports failure.
				if (sceneData.isValid()) {
					scene.load(sceneData);
					Log.trace.__hx_invoke2_o(
							0.0,
							"done.",
							0.0,
							new DynamicObject(
									new String[] { "className", "fileName",
											"methodName" },
									new Object[] { "belroLin.client.BelroLinClient",
											"BelroLinClient.hx",
											"loadScene" },
									new String[] { "lineNumber" },
									new double[] { (double) (268) }));
					this.defaultResponse(true);
				} else {
					Log.trace.__hx_invoke2_o(
							0.0,
							"failed: invalid SceneStorage.",
							0.0,
							new DynamicObject(
									new String[] { "className", "fileName",
											"methodName" },
									new Object[] { "belroLin.client.BelroLinClient",
											"BelroLinClient.hx",
											"loadScene" },
									new String[] { "lineNumber" },
									new double[] { (double) (271) }));
					this.defaultResponse(false);
				}
			} else {
				Log.trace.__hx_invoke2_o(
						0.0,
						"not found.",
						0.0,
						new DynamicObject(
								new String[] { "className", "fileName",
										"methodName" },
								new Object[] {
										"belroLin.client.BelroLinClient",
										"BelroLinClient.hx", "loadScene" },
								new String[] { "lineNumber" },
								new double[] { (double) (275) }));
				// A scene with no stored text counts as success, and the scene keeps its current
				// state.
				this.defaultResponse(true);
			}
		} catch (final Throwable caught) {
			Exceptions.setException(caught);
			Object error = caught;
			if (error instanceof HaxeException) {
				error = ((HaxeException) caught).obj;
			}
			Log.trace.__hx_invoke2_o(
					0.0,
					"failed: " + Std.string(error),
					0.0,
					new DynamicObject(
							new String[] { "className", "fileName",
									"methodName" },
							new Object[] {
									"belroLin.client.BelroLinClient",
									"BelroLinClient.hx", "loadScene" },
							new String[] { "lineNumber" },
							new double[] { (double) (279) }));
			this.errorHandler(error);
		}
	}

	/**
	 * Writes the cached list as is, so loadSceneList or an earlier assignment must have filled
	 * scenelist first.
	 */
	public void saveSceneList() {
		StorageFile file = Storage.namedFile(Icml.instance.fileHash + "/"
				+ this.loginName + "/scenelist");
		file.writeObject(this.scenelist);
	}

	/**
	 * Reads from storage only when nothing is cached, so repeated calls reuse one list until login
	 * clears it; afterwards scenelist is never null.
	 */
	public void loadSceneList() {
		if (this.scenelist == null) {
			StorageFile file = Storage.namedFile(Icml.instance.fileHash + "/"
					+ this.loginName + "/scenelist");
			if (file != null) {
				this.scenelist = (Array<String>) file.readObject();
			}
			if (this.scenelist == null) {
				this.scenelist = new Array<String>();
			}
		}
	}

	/**
	 * The list is loaded and, if needed, extended before the scene text is written to
	 * fileHash/loginName/sceneName.
	 */
	public void saveScene(Scene scene) {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		this.isBusy = true;
		String sceneName = scene.GetName();
		this.lastCall = "saveScene ( " + sceneName + " )";
		Log.trace.__hx_invoke2_o(
				0.0,
				"saving '" + sceneName + "' ...",
				0.0,
				new DynamicObject(
						new String[] { "className", "fileName", "methodName" },
						new Object[] { "belroLin.client.BelroLinClient",
								"BelroLinClient.hx", "saveScene" },
						new String[] { "lineNumber" },
						new double[] { (double) (350) }));
		try {
			this.loadSceneList();
			// indexOf keeps the list free of duplicates, so saving the same scene again writes
			// only the scene data, not the list.
			if (this.scenelist.indexOf(sceneName, null) < 0) {
				this.scenelist.push(sceneName);
				this.saveSceneList();
			}
			SceneStorage storage = scene.save();
			StorageFile file = Storage.namedFile(Icml.instance.fileHash + "/"
					+ this.loginName + "/" + sceneName);
			file.writeString(storage.serializeData());
			Log.trace.__hx_invoke2_o(
					0.0,
					"done.",
					0.0,
					new DynamicObject(
							new String[] { "className", "fileName",
									"methodName" },
							new Object[] { "belroLin.client.BelroLinClient",
									"BelroLinClient.hx", "saveScene" },
							new String[] { "lineNumber" },
							new double[] { (double) (361) }));
			this.defaultResponse(true);
		} catch (final Throwable caught) {
			Exceptions.setException(caught);
			Object error = caught;
			if (error instanceof HaxeException) {
				error = ((HaxeException) caught).obj;
			}
			Log.trace.__hx_invoke2_o(
					0.0,
					"failed: " + Std.string(error),
					0.0,
					new DynamicObject(
							new String[] { "className", "fileName",
									"methodName" },
							new Object[] {
									"belroLin.client.BelroLinClient",
									"BelroLinClient.hx", "saveScene" },
							new String[] { "lineNumber" },
							new double[] { (double) (364) }));
			this.errorHandler(error);
		}
	}

	/**
	 * Builds the response text from lastCall, for example "logout" gives "logout successful" and a
	 * false flag gives "logout failed".
	 */
	public void defaultResponse(boolean response) {
		this.lastResponse = this.lastCall + " "
				+ (response ? ("successful") : ("failed"));
		this.lastCallSuccessfull = response;
		this.isBusy = false;
	}

	/**
	 * Ends a call in failure: it clears isBusy, sets lastResponse to lastCall plus " failed: "
	 * plus the error text, for example "login failed: Wrong username or password.", and broadcasts
	 * the call name and error text.
	 */
	public void errorHandler(Object error) {
		this.lastCallSuccessfull = false;
		this.lastResponse = this.lastCall + " failed: " + Std.string(error);
		this.isBusy = false;
		EventManager.instance.notify(StoryPlayEvent.BelroLinError,
				new Array<Object>(new Object[] { this.lastCall,
						Std.string(error) }));
		Log.trace.__hx_invoke2_o(
				0.0,
				this.lastResponse,
				0.0,
				new DynamicObject(
						new String[] { "className", "fileName", "methodName" },
						new Object[] { "belroLin.client.BelroLinClient",
								"BelroLinClient.hx", "errorHandler" },
						new String[] { "lineNumber" },
						new double[] { (double) (381) }));
	}

	public void queryOpenGames() {
	}

	public void joinGame(int gameId, String userName) {
	}

	/**
	 * When userName is null, the logged-in name is used instead; the result comes back
	 * asynchronously through the named Closure, which the runtime resolves to
	 * createOrJoinGameResponse.
	 */
	public void createGame(String gameName, String userName) {
		Log.trace.__hx_invoke2_o(
				0.0,
				"Creating multiplayer game",
				0.0,
				new DynamicObject(
						new String[] { "className", "fileName", "methodName" },
						new Object[] { "belroLin.client.BelroLinClient",
								"BelroLinClient.hx", "createGame" },
						new String[] { "lineNumber" },
						new double[] { (double) (398) }));
		this.multiplayerApi
				.createGame(
						"",
						(userName != null) ? (userName)
								: (this.loginName),
						gameName,
						Icml.instance.storyName,
						Icml.instance.fileHash,
						Icml.instance.numberOfPlayers,
						new Closure(this,
								"createOrJoinGameResponse"));
	}

	/**
	 * A response with no error field counts as success; the error field is read leniently, so a
	 * missing field behaves like success.
	 */
	public void createOrJoinGameResponse(Object response) {
		Log.trace.__hx_invoke2_o(
				0.0,
				"Create or join game response",
				0.0,
				new DynamicObject(
						new String[] { "className", "fileName", "methodName" },
						new Object[] { "belroLin.client.BelroLinClient",
								"BelroLinClient.hx",
								"createOrJoinGameResponse" },
						new String[] { "lineNumber" },
						new double[] { (double) (406) }));
		if (Runtime
				.toString(Runtime.getField(response, "error", true)) == null) {
			this.mpGameName = "unknown";
			// Removes the current player's show-only sprites one at a time until none is left, so
			// the preparation screen becomes the only one shown.
			while (Player.get_current() != null
					&& Player.get_current().showOnlySprite != null) {
				Player.get_current().removeShowOnlySprite(
						Player.get_current().showOnlySprite, null);
			}
			// The preparation screen starts with an empty player array.
			Player[] players = new Player[0];
			PrepareGameScreen prepareGameScreen = new PrepareGameScreen(
					players, this);
			// Without a current player there is nowhere to show the screen, so waiting for the
			// start begins at once.
			if (Player.get_current() != null) {
				Player.get_current().setShowOnlySprite(prepareGameScreen, true);
			} else {
				this.waitingForGameStart();
			}
			this.defaultResponse(true);
		} else {
			// mpGameName is null after a failed attempt and "unknown" after a successful one.
			this.mpGameName = null;
			this.errorHandler(Runtime.toString(Runtime.getField(response,
					"error", true)));
		}
	}

	public void waitingForGameStart() {
		Log.trace.__hx_invoke2_o(
				0.0,
				"Waiting for game start",
				0.0,
				new DynamicObject(
						new String[] { "className", "fileName", "methodName" },
						new Object[] { "belroLin.client.BelroLinClient",
								"BelroLinClient.hx", "waitingForGameStart" },
						new String[] { "lineNumber" },
						new double[] { (double) (431) }));
		// Without this guard each call would register another waiting callback with the
		// MultiplayerApi.
		if (!this.waitingForMultiplayerGame) {
			this.waitingForMultiplayerGame = true;
			this.multiplayerApi.waitingForStart(new Closure(this,
					"waitingForGameStartResponse"));
		}
	}

	// a null response means the game starts; otherwise it carries an error or a lobby update
	public void waitingForGameStartResponse(Object response) {
		Log.trace.__hx_invoke2_o(
				0.0,
				"waiting for game start response",
				0.0,
				new DynamicObject(
						new String[] { "className", "fileName", "methodName" },
						new Object[] { "belroLin.client.BelroLinClient",
								"BelroLinClient.hx",
								"waitingForGameStartResponse" },
						new String[] { "lineNumber" },
						new double[] { (double) (440) }));
		if (response == null) {
			// Replaces StoryPublish.instance.players with a fresh array of numberOfPlayers slots,
			// so names and ready flags gathered in the lobby are not carried over.
			Player[] newPlayers = new Player[Icml.instance.numberOfPlayers];
			StoryPublish.instance.players = newPlayers;
			int index = 0;
			int count = ((Player[]) StoryPublish.instance.players).length;
			while (index < count) {
				int i = index++;
				// The slot whose index equals the session's own id takes the local player, and
				// every other slot gets a newly initialised Player. For example, with 3 players
				// and own id 1, the array becomes new Player(0), localPlayer, new Player(2).
				if (((Session.the().get_me() != null) && (Session.the()
						.get_me().get_id() == i))) {
					((Player[]) StoryPublish.instance.players)[i] = Player.localPlayer;
					((Player[]) StoryPublish.instance.players)[i].id = i;
				} else {
					((Player[]) StoryPublish.instance.players)[i] = new Player(i);
					((Player[]) StoryPublish.instance.players)[i].init();
				}
				((Player[]) StoryPublish.instance.players)[i].set_scene(
						Player.localPlayer.scene);
			}
			Log.trace
					.__hx_invoke2_o(
							0.0,
							"Game starts.",
							0.0,
							new DynamicObject(
									new String[] { "className", "fileName",
											"methodName" },
									new Object[] {
											"belroLin.client.BelroLinClient",
											"BelroLinClient.hx",
											"waitingForGameStartResponse" },
									new String[] { "lineNumber" },
									new double[] { (double) (460) }));
			String startSceneName = Icml.instance.scenario.startScene;
			Scene startScene = Icml.instance.getScene(startSceneName);
			int playerIndex = 0;
			Player[] players = StoryPublish.instance.players;
			while (playerIndex < players.length) {
				Player player = players[playerIndex];
				++playerIndex;
				// Show-only sprites, such as the preparation screen, are cleared before the
				// transition.
				while (player.showOnlySprite != null) {
					player.removeShowOnlySprite(player.showOnlySprite, null);
				}
				player.fixedTransitionTo(startScene, null);
			}
			this.defaultResponse(true);
		} else {
			if (Runtime.toString(Runtime.getField(response, "error",
					true)) == null) {
				// A response without an error and without an update still counts as success and
				// changes nothing.
				if (Runtime.getField(response, "update", true) != null) {
					Player[] players = StoryPublish.instance.players;
					int index = 0;
					int count = players.length;
					while (index < count) {
						int i = index++;
						// The pings array is read by slot index, so it must hold an entry for
						// every index of the players array.
						players[i].ping = Runtime
								.toInt(((Array) Runtime
										.getField(
												Runtime.getField(
														response,
														"update",
														true),
												"pings", true)).__get(i));
					}
					// joined maps player ids to names; each id indexes the players array directly,
					// so it must be within range.
					Object keys = ((IntMap) Runtime.getField(Runtime
							.getField(response, "update", true), "joined",
							true)).keys();
					while (Runtime.toBool(Runtime.callField(keys, "hasNext",
							null))) {
						int id = Runtime.toInt(Runtime.callField(keys,
								"next", null));
						players[id].name = Runtime
								.toString(((IntMap) Runtime.getField(
										Runtime.getField(response,
												"update", true),
										"joined", true)).get(id));
					}
					int readyIndex = 0;
					Array<Object> readyChanged = (Array<Object>) Runtime
							.getField(Runtime.getField(response, "update",
									true), "readyChanged", true);
					while (readyIndex < readyChanged.length) {
						int id2 = Runtime.toInt(readyChanged.__get(readyIndex));
						++readyIndex;
						// readyChanged lists ids whose ready state flipped; each listed id toggles
						// once, so an id listed twice ends unchanged, and the current player's own
						// id is skipped.
						if (id2 != Player.get_current().id) {
							players[id2].isReady = !players[id2].isReady;
						}
					}
					int leftIndex = 0;
					Array<Object> left = (Array<Object>) Runtime
							.getField(Runtime.getField(response, "update",
									true), "left", true);
					while (leftIndex < left.length) {
						int id3 = Runtime.toInt(left.__get(leftIndex));
						++leftIndex;
						// A player who left is shown as not ready and nameless, but the slot and
						// its Player object stay.
						players[id3].isReady = false;
						players[id3].name = null;
					}
				}
				this.defaultResponse(true);
			} else {
				this.errorHandler(Runtime.toString(Runtime.getField(response,
						"error", true)));
			}
		}
	}

	public void update(InputInfo input) {
	}

	/**
	 * Reflective setter for the Haxe runtime: values are converted with Runtime.toString, toInt or
	 * toBool, object fields are cast, and unknown names go to the parent; the given value is
	 * returned unchanged.
	 */
	@Override
	public Object __hx_setField(String field, Object value,
			boolean handleProperties) {
		switch (field) {
		case "lastResponse": {
			this.lastResponse = Runtime.toString(value);
			return value;
		}

		case "loginMode": {
			this.loginMode = (LoginMode) value;
			return value;
		}

		case "loginName": {
			this.loginName = Runtime.toString(value);
			return value;
		}

		case "multiplayerApi": {
			this.multiplayerApi = (MultiplayerApi) value;
			return value;
		}

		case "lastCall": {
			this.lastCall = Runtime.toString(value);
			return value;
		}

		case "logErrorCount": {
			this.logErrorCount = Runtime.toInt(value);
			return value;
		}

		case "isBusy": {
			this.isBusy = Runtime.toBool(value);
			return value;
		}

		case "logger": {
			this.logger = (Logger) value;
			return value;
		}

		case "lastCallSuccessfull": {
			this.lastCallSuccessfull = Runtime.toBool(value);
			return value;
		}

		case "logBufferSend": {
			this.logBufferSend = Runtime.toInt(value);
			return value;
		}

		case "waitingForMultiplayerGame": {
			this.waitingForMultiplayerGame = Runtime.toBool(value);
			return value;
		}

		case "isLogedIn": {
			this.isLogedIn = Runtime.toBool(value);
			return value;
		}

		case "skipUpdate": {
			this.skipUpdate = Runtime.toBool(value);
			return value;
		}

		case "logfile": {
			this.logfile = (StorageFile) value;
			return value;
		}

		case "isConnected": {
			this.isConnected = Runtime.toBool(value);
			return value;
		}

		case "isMpGameRunning": {
			this.isMpGameRunning = Runtime.toBool(value);
			return value;
		}

		case "logBuffer": {
			this.logBuffer = Runtime.toString(value);
			return value;
		}

		case "openGames": {
			this.openGames = (IntMap<Object>) value;
			return value;
		}

		case "scenelist": {
			this.scenelist = (Array<String>) value;
			return value;
		}

		case "mpGameName": {
			this.mpGameName = Runtime.toString(value);
			return value;
		}

		default: {
			return super.__hx_setField(field, value, handleProperties);
		}

		}
	}

	/**
	 * Numeric fast path for the two int fields; the double is truncated, so 2.9 stores 2.
	 */
	@Override
	public double __hx_setField_f(String field, double value,
			boolean handleProperties) {
		switch (field) {
		case "logErrorCount": {
			this.logErrorCount = (int) value;
			return value;
		}

		case "logBufferSend": {
			this.logBufferSend = (int) value;
			return value;
		}

		default: {
			return super.__hx_setField_f(field, value, handleProperties);
		}

		}
	}

	/**
	 * Data fields return their value, and method names return a Closure bound to this instance,
	 * which is how "createOrJoinGameResponse" and "waitingForGameStartResponse" are reached; names
	 * not listed fall through to the parent.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors,
			boolean isCheck, boolean handleProperties) {
		switch (field) {
		case "lastResponse": {
			return this.lastResponse;
		}

		case "loginMode": {
			return this.loginMode;
		}

		case "loginName": {
			return this.loginName;
		}

		case "multiplayerApi": {
			return this.multiplayerApi;
		}

		case "lastCall": {
			return this.lastCall;
		}

		case "loadSceneList": {
			return new Closure(this, "loadSceneList");
		}

		case "joinGame": {
			return new Closure(this, "joinGame");
		}

		case "logErrorCount": {
			return this.logErrorCount;
		}

		case "isBusy": {
			return this.isBusy;
		}

		case "logger": {
			return this.logger;
		}

		case "logout": {
			return new Closure(this, "logout");
		}

		case "lastCallSuccessfull": {
			return this.lastCallSuccessfull;
		}

		case "logBufferSend": {
			return this.logBufferSend;
		}

		case "update": {
			return new Closure(this, "update");
		}

		case "waitingForMultiplayerGame": {
			return this.waitingForMultiplayerGame;
		}

		case "saveSceneList": {
			return new Closure(this, "saveSceneList");
		}

		case "isLogedIn": {
			return this.isLogedIn;
		}

		case "log": {
			return new Closure(this, "log");
		}

		case "login": {
			return new Closure(this, "login");
		}

		case "saveScene": {
			return new Closure(this, "saveScene");
		}

		case "startLogging": {
			return new Closure(this, "startLogging");
		}

		case "skipUpdate": {
			return this.skipUpdate;
		}

		case "logfile": {
			return this.logfile;
		}

		case "disconnect": {
			return new Closure(this, "disconnect");
		}

		case "isConnected": {
			return this.isConnected;
		}

		case "isMpGameRunning": {
			return this.isMpGameRunning;
		}

		case "errorHandler": {
			return new Closure(this, "errorHandler");
		}

		case "connect": {
			return new Closure(this, "connect");
		}

		case "createOrJoinGameResponse": {
			return new Closure(this, "createOrJoinGameResponse");
		}

		case "createGame": {
			return new Closure(this, "createGame");
		}

		case "createUser": {
			return new Closure(this, "createUser");
		}

		case "loadScene": {
			return new Closure(this, "loadScene");
		}

		case "logResponse": {
			return new Closure(this, "logResponse");
		}

		case "queryOpenGames": {
			return new Closure(this, "queryOpenGames");
		}

		case "logCommitAllNoResponse": {
			return new Closure(this, "logCommitAllNoResponse");
		}

		case "logBuffer": {
			return this.logBuffer;
		}

		case "logCommit": {
			return new Closure(this, "logCommit");
		}

		case "openGames": {
			return this.openGames;
		}

		case "defaultResponse": {
			return new Closure(this, "defaultResponse");
		}

		case "logDoCommit": {
			return new Closure(this, "logDoCommit");
		}

		case "waitingForGameStart": {
			return new Closure(this, "waitingForGameStart");
		}

		case "scenelist": {
			return this.scenelist;
		}

		case "waitingForGameStartResponse": {
			return new Closure(this, "waitingForGameStartResponse");
		}

		case "mpGameName": {
			return this.mpGameName;
		}

		default: {
			return super.__hx_getField(field, throwErrors, isCheck,
					handleProperties);
		}

		}
	}

	/**
	 * Returns the two int fields widened to double; other names fall through to the parent.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors,
			boolean handleProperties) {
		switch (field) {
		case "logErrorCount": {
			return this.logErrorCount;
		}

		case "logBufferSend": {
			return this.logBufferSend;
		}

		default: {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}

		}
	}

	/**
	 * Calls a method by name, taking arguments from dynargs by position and converting them, so
	 * invokeField("login", ["ann", "pw"]) calls login("ann", "pw").
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
		case "loadSceneList": {
			this.loadSceneList();
			break;
		}

		case "joinGame": {
			this.joinGame(Runtime.toInt(dynargs.__get(0)),
					Runtime.toString(dynargs.__get(1)));
			break;
		}

		case "logout": {
			this.logout();
			break;
		}

		case "update": {
			this.update((InputInfo) dynargs.__get(0));
			break;
		}

		case "saveSceneList": {
			this.saveSceneList();
			break;
		}

		case "log": {
			this.log(Runtime.toString(dynargs.__get(0)));
			break;
		}

		case "login": {
			this.login(Runtime.toString(dynargs.__get(0)),
					Runtime.toString(dynargs.__get(1)));
			break;
		}

		case "saveScene": {
			this.saveScene((Scene) dynargs.__get(0));
			break;
		}

		case "startLogging": {
			this.startLogging();
			break;
		}

		case "disconnect": {
			this.disconnect();
			break;
		}

		case "errorHandler": {
			this.errorHandler(dynargs.__get(0));
			break;
		}

		case "connect": {
			this.connect();
			break;
		}

		case "createOrJoinGameResponse": {
			this.createOrJoinGameResponse(dynargs.__get(0));
			break;
		}

		case "createGame": {
			this.createGame(Runtime.toString(dynargs.__get(0)),
					Runtime.toString(dynargs.__get(1)));
			break;
		}

		case "createUser": {
			this.createUser(Runtime.toString(dynargs.__get(0)),
					Runtime.toString(dynargs.__get(1)));
			break;
		}

		case "loadScene": {
			this.loadScene((Scene) dynargs.__get(0));
			break;
		}

		case "logResponse": {
			this.logResponse(Runtime.toBool(dynargs.__get(0)));
			break;
		}

		case "queryOpenGames": {
			this.queryOpenGames();
			break;
		}

		case "logCommitAllNoResponse": {
			this.logCommitAllNoResponse();
			break;
		}

		case "logCommit": {
			this.logCommit();
			break;
		}

		case "defaultResponse": {
			this.defaultResponse(Runtime.toBool(dynargs.__get(0)));
			break;
		}

		case "logDoCommit": {
			this.logDoCommit(Runtime.toString(dynargs.__get(0)));
			break;
		}

		case "waitingForGameStart": {
			this.waitingForGameStart();
			break;
		}

		case "waitingForGameStartResponse": {
			this.waitingForGameStartResponse(dynargs.__get(0));
			break;
		}

		default: {
			return super.__hx_invokeField(field, dynargs);
		}

		}
		// Every method dispatched here is void, so a handled name always yields null.
		return null;
	}

	/**
	 * Lists only data fields, not methods, then appends the parent's field names.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("skipUpdate");
		baseArr.push("openGames");
		baseArr.push("isMpGameRunning");
		baseArr.push("mpGameName");
		baseArr.push("scenelist");
		baseArr.push("logfile");
		baseArr.push("logBuffer");
		baseArr.push("logBufferSend");
		baseArr.push("logErrorCount");
		baseArr.push("isLogedIn");
		baseArr.push("isConnected");
		baseArr.push("isBusy");
		baseArr.push("lastResponse");
		baseArr.push("lastCall");
		baseArr.push("lastCallSuccessfull");
		baseArr.push("loginMode");
		baseArr.push("loginName");
		baseArr.push("waitingForMultiplayerGame");
		baseArr.push("multiplayerApi");
		baseArr.push("logger");
		super.__hx_getFields(baseArr);
	}
}
