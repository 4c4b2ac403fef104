package com.a.a.b;

import com.a.a.a.AnimationDirector;

/**
 * The Class GameModel holds all of the members of the game. {@link AnimationDirector}
 * 	fully handles the animation.
 * 
 * 
 */
public final class GameModel{
	
	public AnimationDirector director;
	
	public GameModel(){
		// Creating the director also resets the shared animation state to 1.
		director = new AnimationDirector();
	}
	

}
