/*
 * Seven transition stages, listed from INIT through to FINISHED.
 */
package icml;

public enum TransitionState {
	INIT, COMMIT_REMOTE_LOGS, WAIT_FOR_REMOTE_LOGS, STORAGE, WAIT_FOR_ASSETS, SYNC_TRANSITION, FINISHED;
}
