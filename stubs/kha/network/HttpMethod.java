// Stand-in for the Kha engine: HTTP request methods.
package kha.network;

public enum HttpMethod { Post, Put }
