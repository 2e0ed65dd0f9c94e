/*
 * Wraps a Java client socket for Haxe code. Construction creates an unconnected socket plus a
 * server socket. connect opens the connection and only then attaches the input and output streams,
 * which write uses. shutdown and setTimeout act on the same client socket. Failures from the Java
 * calls are recorded with the runtime and rethrown as HaxeException. The reflection overrides
 * expose the four fields by name, and the six methods as closures or as direct invocations.
 */
package sys.net;

import haxe.io.Input;
import haxe.io.Output;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;

import java.net.ServerSocket;

public class Socket extends HxObject
{
	public Socket(EmptyObject empty)
	{
	}
	
	public Socket()
	{
		__hx_ctor_sys_net_Socket(this);
	}
	
	
	/**
	 * Both the no-argument constructor and the reflective create path, which ignores its
	 * parameters, end here. The empty-object constructor skips it, leaving sock and server null.
	 */
	public static  void __hx_ctor_sys_net_Socket(sys.net.Socket instance)
	{
		{
			instance.create();
		}
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new sys.net.Socket(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array params)
	{
		return new sys.net.Socket();
	}
	
	
	/**
	 * The client socket is constructed outside the try, so only a failure while creating the
	 * server socket is wrapped here.
	 */
	public  void create()
	{
		this.sock = new java.net.Socket();
		try
		{
			this.server = new java.net.ServerSocket();
		}
		catch (java.lang.Throwable exception)
		{
			Exceptions.setException(exception);
			Object error = exception;
			if (exception instanceof HaxeException) {
				error = ((HaxeException) exception).obj;
			}
			throw HaxeException.wrap(error);
		}
		
	}
	
	
	/**
	 * The null checks let close run on an instance built with the empty constructor. If closing
	 * the client socket throws, the server socket is not closed before the wrapped exception
	 * leaves.
	 */
	public  void close()
	{
		try
		{
			if (this.sock != null)
			{
				this.sock.close();
			}
			if (this.server != null)
			{
				this.server.close();
			}
		}
		catch (java.lang.Throwable exception)
		{
			Exceptions.setException(exception);
			Object error = exception;
			if (exception instanceof HaxeException) {
				error = ((HaxeException) exception).obj;
			}
			throw HaxeException.wrap(error);
		}
		
	}
	
	
	/**
	 * output is assigned only in connect or through reflection, so write needs a successful
	 * connect first.
	 */
	public  void write(java.lang.String content)
	{
		this.output.writeString(content);
	}
	
	
	/**
	 * Streams are attached only after connect returns, so a failed connection leaves input and
	 * output unchanged. The host's wrapped address must already be resolved.
	 */
	public  void connect(sys.net.Host host, int port)
	{
		try
		{
			java.net.SocketAddress addr = new java.net.InetSocketAddress(host.wrapped, port);
			this.sock.connect(addr);
			this.output = new haxe.java.io.NativeOutput(this.sock.getOutputStream());
			this.input = new haxe.java.io.NativeInput(this.sock.getInputStream());
		}
		catch (java.lang.Throwable exception)
		{
			Exceptions.setException(exception);
			Object error = exception;
			if (exception instanceof HaxeException) {
				error = ((HaxeException) exception).obj;
			}
			throw HaxeException.wrap(error);
		}
		
	}
	
	
	/**
	 * Each direction can be shut down alone; passing false for both does nothing.
	 */
	public  void shutdown(boolean read, boolean write)
	{
		try
		{
			if (read)
			{
				this.sock.shutdownInput();
			}
			if (write)
			{
				this.sock.shutdownOutput();
			}
		}
		catch (java.lang.Throwable exception)
		{
			Exceptions.setException(exception);
			Object error = exception;
			if (exception instanceof HaxeException) {
				error = ((HaxeException) exception).obj;
			}
			throw HaxeException.wrap(error);
		}
		
	}
	
	
	/**
	 * The product is truncated to int. 2.5 seconds becomes 2500 ms, but 0.0005 becomes 0, which
	 * the Java socket treats as no timeout. A negative result is rejected by the socket and
	 * rethrown wrapped.
	 */
	public  void setTimeout(double timeout)
	{
		try
		{
			// timeout is given in seconds, the socket expects milliseconds
			this.sock.setSoTimeout(((int) (((double) (1000) ) * timeout) ));
		}
		catch (java.lang.Throwable exception)
		{
			Exceptions.setException(exception);
			Object error = exception;
			if (exception instanceof HaxeException) {
				error = ((HaxeException) exception).obj;
			}
			throw HaxeException.wrap(error);
		}
		
	}
	
	
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties)
	{
		{
			do
			{
				if (field.equals("output"))
				{
					this.output = ((haxe.io.Output) (value) );
					return value;
				}
				else if (field.equals("server"))
				{
					this.server = ((java.net.ServerSocket) (value) );
					return value;
				}
				else if (field.equals("sock"))
				{
					this.sock = ((java.net.Socket) (value) );
					return value;
				}
				else if (field.equals("input"))
				{
					this.input = ((haxe.io.Input) (value) );
					return value;
				}
			}
			while (false);
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * A method name returns a new Closure bound to this instance on every lookup. A field name
	 * returns the field's current value. Unknown names fall through to the parent.
	 */
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			do
			{
				if (field.equals("create"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "create")) );
				}
				else if (field.equals("output"))
				{
					return this.output;
				}
				else if (field.equals("server"))
				{
					return this.server;
				}
				else if (field.equals("shutdown"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "shutdown")) );
				}
				else if (field.equals("sock"))
				{
					return this.sock;
				}
				else if (field.equals("close"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "close")) );
				}
				else if (field.equals("input"))
				{
					return this.input;
				}
				else if (field.equals("write"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "write")) );
				}
				else if (field.equals("connect"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "connect")) );
				}
				else if (field.equals("setTimeout"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "setTimeout")) );
				}
			}
			while (false);
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * executeDefault stays true only when no name matched, which sends the call to the parent.
	 * Every matched method is void, so the result is null. Arguments are read by position and
	 * converted; for example, shutdown takes booleans from slots 0 and 1.
	 */
	@Override public  Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			boolean executeDefault = true;
			do
			{
				if (field.equals("create"))
				{
					executeDefault = false;
					this.create();
					break;
				}
				else if (field.equals("shutdown"))
				{
					executeDefault = false;
					this.shutdown(haxe.lang.Runtime.toBool(dynargs.__get(0)), haxe.lang.Runtime.toBool(dynargs.__get(1)));
					break;
				}
				else if (field.equals("close"))
				{
					executeDefault = false;
					this.close();
					break;
				}
				else if (field.equals("write"))
				{
					executeDefault = false;
					this.write(haxe.lang.Runtime.toString(dynargs.__get(0)));
					break;
				}
				else if (field.equals("connect"))
				{
					executeDefault = false;
					this.connect(((sys.net.Host) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)));
					break;
				}
				else if (field.equals("setTimeout"))
				{
					executeDefault = false;
					this.setTimeout(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
					break;
				}
			}
			while (false);
			if (executeDefault)
			{
				return super.__hx_invokeField(field, dynargs);
			}
			else
			{
				return null;
			}
		}
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("server");
		baseArr.push("sock");
		baseArr.push("output");
		baseArr.push("input");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
	public  Input input;
	
	public  Output output;
	
	public  ServerSocket server;
	
	public  java.net.Socket sock;
}
