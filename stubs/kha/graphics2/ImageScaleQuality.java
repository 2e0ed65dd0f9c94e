// Stand-in for the Kha engine: image filtering (Low = nearest neighbour, High = bilinear).
package kha.graphics2;

public enum ImageScaleQuality { Low, High }
