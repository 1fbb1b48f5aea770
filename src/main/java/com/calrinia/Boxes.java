/*
 * Models one platform plus a target zone centred on its top; update slides both left toward x.
 */
package com.calrinia;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class Boxes {
	public Rectangle platform, perfect;
	float x, wid, h;
	boolean isOnce;
	public boolean isPerfect;
	public Boxes(float x,float w,float h){
		this.x=x;
		this.wid=w;
		this.h=h;
		// Width falls between 1 and a random cap from 2 to 7.
		platform=new Rectangle(x+32, 0,MathUtils.random(1f,MathUtils.random(2f,7f)), 9); 
		perfect=new Rectangle(x-w/2+platform.width/2,platform.height-h,w,h);
	}
	public void update() {	
		if(platform.x>x){platform.x-=1;}
		perfect.x=platform.x-wid/2+platform.width/2;
	}
}
