/*
 * Pairs an integer result code with an optional payload; the one-argument constructor leaves the
 * payload null, and toString shows only the code.
 */
package cn.alvarel.alvarel2b.event;

public class Result<T> {
	private int code=-1;
	private T data;
	
	
	public Result(int code) {
		this(code,null);
	}
	
	public Result(int code,T t){
		this.code=code;
		this.data=t;
	}
	
	
	public int getCode() {
		return code;
	}
	
	@Override
	public String toString() {
		return "code = "+code;
	}
}
