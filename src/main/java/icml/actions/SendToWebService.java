/*
 * Sends the text typed into a TextInput to a web service, stores the reply in a variable, and
 * blocks the game until the request ends. execute reads URL, Parameter Name and Target Variable
 * from the parameters, looks up the result variable, clears httpResultDone and issues the HTTP
 * request with callbacks bound through Closures. onHttpRequestData writes the reply into the
 * variable and marks the action done. An error, routed through __hx_invokeField, only marks it
 * done. The runner then polls isFinished, which reports httpResultDone.
 */
package icml.actions;

import haxe.Http;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import icml.Action;
import icml.Icml;
import icml.Player;
import icml.Scene;
import icml.Variable;

import observer.VariableManager;

import velvanor.StageElement;
import velvanor.TextInput;

public class SendToWebService extends Action implements icml.BlockingAction
{
        /**
         * State shared between execute and the HTTP callbacks; each call to execute overwrites all
         * three fields.
         */
        public TextInput textInput;
        public Variable httpResultVariable;
        public boolean httpResultDone;
        
        public SendToWebService(haxe.lang.EmptyObject empty) {
            super(EmptyObject.EMPTY);
    }

    public SendToWebService(String type, String target, final StringMap<String> parameters) {
            super(EmptyObject.EMPTY);
            __hx_ctor_icml_actions_SendToWebService(this, type, target, parameters);
    }
    public static void __hx_ctor_icml_actions_SendToWebService(icml.actions.SendToWebService __temp_me35, String type, String target, final StringMap<String> parameters) {
            icml.Action.__hx_ctor_icml_Action(__temp_me35, type, target, parameters);
    }

    public static Object __hx_createEmpty() {
            return new icml.actions.SendToWebService(haxe.lang.EmptyObject.EMPTY);
    }

    public static Object __hx_create(haxe.root.Array arr) {
            return new icml.actions.SendToWebService(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), ((StringMap<String>) (Object) ((StringMap<String>) (Object) ((StringMap<?>) (arr.__get(2)) ) ) ));
    }
        
        public boolean execute(Scene scene, Player player)
        {
                String url =  Runtime.toString(parameters.get("URL"));
                String httpRequestParamName =  Runtime.toString(parameters.get("Parameter Name"));

                StageElement tmpTarget = Icml.instance.getElement(target);
                
                textInput = tmpTarget instanceof TextInput ? (TextInput) tmpTarget : null;
                
                //let's now capture the result into a variable 
                String resultVariableRefID =  Runtime.toString(parameters.get("Target Variable"));
                httpResultVariable = VariableManager.instance.GetVariable(resultVariableRefID);
                // Cleared before the request starts, so isFinished reports false until a callback
                // fires, even if this instance finished an earlier request.
                httpResultDone = false; 
                
                // The text current at execute time is sent as the single request parameter named
                // by Parameter Name.
                String paramValue = textInput.getValueCurrent();
                
                Http httpRequest = new Http( url );
                httpRequest.setParameter( httpRequestParamName, paramValue );
                // The callbacks are Closures that name methods, so they resolve through
                // __hx_invokeField; onHttpRequestError exists only as a case there.
                httpRequest.onData = new Closure(this, "onHttpRequestData");
                httpRequest.onError = new Closure(this, "onHttpRequestError");
                // request(false) sends a GET rather than a POST.
                httpRequest.request( false );

                return true; // block game until data has been received
        }	
        
			/**
			 * after execute has been called, an action will be kept running until this function returns true
			 * this is the return from execute() for non-blocking actions
			 * @return bool value that's true if this action is done
			 */
			public boolean isFinished()
			{
					// Stays false from execute until onHttpRequestData, or the error case in
					// __hx_invokeField, sets it.
					return httpResultDone;
			}
			
			public void onHttpRequestData(String data)
			{
				// A failed request is handled by onHttpRequestError, which also sets httpResultDone.
				httpResultVariable.SetValue( data );
				this.httpResultDone = true;
			}
			
			@Override
			public Object __hx_setField(String field, Object value, boolean handleProperties) {
				switch (field) {
					case "textInput":
					{
						this.textInput =  (TextInput) (value);
						return value;
					}
					case "httpResultDone":
					{
						this.httpResultDone =  (         Runtime.toBool(value) );
						return value;
					}
					case "httpResultVariable":
					{
						this.httpResultVariable =  (Variable) (value);
						return value;
					}
					
				}
				return super.__hx_setField(field, value, handleProperties);
			}


			@Override
			public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
				switch (field) {
					case "onHttpRequestData":
					{
						return new Closure(this, "onHttpRequestData");
					}
					case "isFinished":
					{
						return new Closure(this, "isFinished");
					}
					case "execute":
					{
						return new Closure(this, "execute");
					}
					case "textInput":
					{
						return this.textInput;
					}
					case "httpResultDone":
					{
						return (this.httpResultDone);
					}
					case "httpResultVariable":
					{
						return this.httpResultVariable;
					}
					
				}
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}


			@Override
			public Object __hx_invokeField(String field, Array dynargs) {
				// Dispatches calls made through Closures by method name; the first dynamic
				// argument for onHttpRequestData is converted to a String before the call.
				switch (field) {
					case "onHttpRequestData":
					{
						this.onHttpRequestData( Runtime.toString(dynargs.__get(0)) );
						return null;
					}
					case "onHttpRequestError":
					{
						// On error the result variable is left unchanged and the action is only
						// marked finished, so the game is unblocked without a new value.
						this.httpResultDone = true;
						return null;
					}
					case "isFinished":
					{
						return this.isFinished();
					}
					case "execute":
					{
						// execute is routed through Runtime.slowCallField instead of a direct
						// call.
						return Runtime.slowCallField(this, field, dynargs);
					}
					
				}
				return super.__hx_invokeField(field, dynargs);
			}


			 @Override
			public void __hx_getFields(Array<String> baseArr) {
				// Lists this class's own fields first, then lets Action add its fields.
				baseArr.push("httpResultDone");
				baseArr.push("httpResultVariable");
				baseArr.push("textInput");
				super.__hx_getFields(baseArr);
			}
}
