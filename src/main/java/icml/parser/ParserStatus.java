/*
 * Stages of the parser's progress, plus a finished and an error state.
 */
package icml.parser;

public enum ParserStatus
{
	NONE,
	
	SELECT_LANGUAGE, 
	
	PARSE_SCENES, 
	
	PROPERTIES_CHECK, 
	
	BELROLIN_CONNECT, 
	
	BELROLIN_START_LOGGING,
	
	LOAD_PERSISTENT_SCENES,
	
	FINISHED,
	
	ERROR
}
