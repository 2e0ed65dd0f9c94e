/*
 * Declares the server calls: connect with an ApiVersion, login, logout, loading and saving scenes,
 * and logging; each call but connect takes a session id sid first.
 */
package belroLin;

import haxe.lang.IHxObject;

public interface Api extends IHxObject {
	public Object connect(ApiVersion clientVersion, String storyName, String storyHash);
	public void disconnect(String sid);
	public Object login(String sid, String name, String pass);
	public void logout(String sid);
	public String loadScene(String sid, String storyName);
	public boolean saveScene(String sid, String storyName, String jsonData);
	public boolean log(String sid, String logEntries);
	public boolean startLogging(String sid);
}
