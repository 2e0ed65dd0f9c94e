// Stand-in for the Kha engine: screen rotation (desktop windows are never rotated).
package kha;

public enum ScreenRotation { RotationNone }
