package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

import belroLin.client.BelroLinClient;

import icml.Action;
import icml.Icml;
import icml.Player;
import icml.Scene;
import icml.Variable;

import observer.VariableManager;

import tools.NeuroCareCloudStorage;

/**
 * Blocking action: reads the user record {key: "user", userPassword, screening: {variable: value},
 * biography: [image hashes]} from the cloud bucket named after the login name, puts the screening
 * values into the story variables of those names and the biography images into Storage and the
 * three list variables. With a PasswordVariable the password is checked first and the user is then
 * created and logged in at BelroLin; without one neither happens.
 */
public class NeuroCareUserLogin extends Action implements icml.BlockingAction {

	public String loginName;
	public String password;
	public boolean finished;
	public boolean loggedIn;
	public String descriptions;
	public String viewcounts;
	public String hashes;
	public Variable biographyDescriptionsVariable;
	public Variable biographyImagesVariable;
	public Variable biographyCountsVariable;
	public Array<Scene> storedScenes;

	public NeuroCareUserLogin(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareUserLogin(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_NeuroCareUserLogin(this, name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_NeuroCareUserLogin(NeuroCareUserLogin self, String name, String target, StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(self, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareUserLogin(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareUserLogin(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), (StringMap<String>) arr.__get(2));
	}

	@Override
	public boolean execute(Scene scene, Player player) {
		VariableManager vm = VariableManager.instance;
		String passwordVariableName = parameters.get("PasswordVariable");
		loginName = vm.GetVariableObject(parameters.get("LoginNameVariable")).toString();
		// A missing or empty PasswordVariable leaves password null, which selects the no-login
		// callback below.
		password = passwordVariableName == null || passwordVariableName.equals("") ? null : vm.GetVariableObject(passwordVariableName).toString();
		biographyDescriptionsVariable = vm.GetVariable(parameters.get("DescriptionListVariable"));
		biographyImagesVariable = vm.GetVariable(parameters.get("ImageListVariable"));
		biographyCountsVariable = vm.GetVariable(parameters.get("CountListVariable"));
		// All state is reset because the same action object runs again in each new run of its
		// sequence.
		descriptions = viewcounts = hashes = "";
		finished = loggedIn = false;
		storedScenes = null;
		// success is the status value handed to both callbacks.
		int success = 200;
		DynamicObject query = new DynamicObject(new String[]{"key"}, new Object[]{"user"}, new String[]{}, new double[]{});
		NeuroCareCloudStorage.getValue(loginName, query, password == null ? new NeuroCareUserLogin_execute_152__Fun(success, this)
				: new NeuroCareUserLogin_execute_167__Fun(success, Icml.instance.belroLin, this));
		// Always blocks; isFinished reports when the callbacks are done.
		return true;
	}

	/** Once logged in, reloads the stored scenes not on stage for this user, one per poll while BelroLin is free. */
	@Override
	public boolean isFinished() {
		// False until a callback sets finished; a finished run without login ends at once.
		if (!finished || !loggedIn) return finished;
		BelroLinClient belroLin = Icml.instance.belroLin;
		// Waits while the client is busy, so scene loads never overlap.
		if (belroLin.isBusy) return false;
		if (storedScenes == null) {
			storedScenes = new Array<Scene>();
			// One predicate instance is cached in __hx_current and reused.
			Function stored = NeuroCareUserLogin_isFinished_362__Fun.__hx_current != null ? NeuroCareUserLogin_isFinished_362__Fun.__hx_current
					: (NeuroCareUserLogin_isFinished_362__Fun.__hx_current = new NeuroCareUserLogin_isFinished_362__Fun());
			for (Object it = Icml.instance.scenes.iterator(); Runtime.toBool(Runtime.callField(it, "hasNext", null));) {
				Scene s = (Scene) Runtime.callField(it, "next", null);
				if (Runtime.toBool(stored.__hx_invoke1_o(0.0, s))) storedScenes.push(s);
			}
		}
		// pop takes scenes from the end, one per poll; an empty list yields null and ends the
		// action.
		Scene next = storedScenes.pop();
		if (next == null) return true;
		belroLin.loadScene(next);
		return false;
	}

	public String hashPassword(String password) {
		// Returns the hex MD5 digest of the password.
		return haxe.crypto.Md5.encode(password);
	}

	/** Each field of data.screening goes into the story variable of that name, if there is one. */
	public void loadScreeningData(Object data) {
		Object screening = Runtime.getField(data, "screening", true);
		Array<String> names = new Array<String>();
		// Only an HxObject lists fields; any other value, or none, sets no variables.
		if (screening instanceof HxObject) ((HxObject) screening).__hx_getFields(names);
		for (int i = 0; i < names.length; i++) {
			// Names without a matching variable are skipped; values are stored as strings.
			if (VariableManager.instance.variableObjects.exists(names.__get(i)))
				VariableManager.instance.GetVariableObject(names.__get(i)).SetValue(Std.string(Runtime.getField(screening, names.__get(i), true)));
		}
	}

	/** Loads every image of data.biography from the bucket; callback runs once all are in (counting this call as one). */
	public void loadBiographyData(String loginName, Object data, Function callback) {
		Array<Object> images = (Array<Object>) Runtime.getField(data, "biography", true);
		int n = images == null ? 0 : images.length;
		// The count starts one above the image count and the closing call below takes that one
		// back, so the callback fires only after the loop, and at once with no images; 3 images
		// start it at 4.
		Function done = new NeuroCareUserLogin_loadBiographyData_296__Fun(new int[]{n + 1}, callback, this);
		for (int i = 0; i < n; i++) loadImage(loginName, Runtime.toString(images.__get(i)), new NeuroCareUserLogin_loadImage_263__Fun(done, this));
		done.__hx_invoke0_o();
	}

	/** Reads the image record {image_hash, description, viewcount, image_data} of hash. */
	public void loadImage(String bucketId, String hash, Function callback) {
		NeuroCareCloudStorage.getValue(bucketId, new DynamicObject(new String[]{"image_hash"}, new Object[]{hash}, new String[]{}, new double[]{}), callback);
	}
}
