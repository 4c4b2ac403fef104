/*
 * Drives the on-screen character as a finite state machine held in static fields. MenuScreen
 * writes state to start an action, update() advances stateTime and sends each one-shot animation
 * back to the start state (1) once its frameIndex reaches a fixed count, and draw() renders the
 * frame of whichever animation matches the current state. The start state itself moves to the yawn
 * state after a while, so the idle loop runs start, yawn, start. Because state, stateTime and
 * touchEnabled are static, all instances and callers share one machine.
 */
package com.a.a.a;

import com.a.a.Assets;
import com.a.a.d.FrameAnimation;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 
 * 	This class handles the business logic of the game. There is a single finite
 * 	state machine that handles all of the transitions. 
 *
 */

public final class AnimationDirector{
	/**
	 * Values with a drawing: 1 start, 2 idle, 4 yawn, 5 angry, 6 blink, 7 talk, 8 to 11 dances, 12
	 * short, 13 long. Any other value makes draw() begin and end the batch without drawing.
	 */
	public  static int state;
	private FrameAnimation<Texture> idleAnim, 
									angryAnim,
									startAnim,
									yawnAnim,
										blinkAnim,
										talkAnim,
										danceAnim,
										danceTwoAnim,
										danceThreeAnim,
										danceFourAnim,
										shortAnim,
										longAnim;
		int frameIndex = 0;
		/**
		 * Cleared while a one-shot animation plays and set again in states 1 and 2; MenuScreen
		 * gates taps on state rather than on this flag.
		 */
		public static boolean touchEnabled = true;
										
	/**
	 * Shared clock that every animation is sampled at; each transition zeroes it so the next
	 * animation is sampled from time zero.
	 */
	public static float stateTime;
	

	public AnimationDirector(){
		// Forces the start state, which also overwrites any state left by an earlier instance
		// since the field is static.
		state = 1;
		// Every animation wraps a frame array from Assets, so Assets must be loaded before
		// construction; LoadingScreen calls Assets.load before it creates MenuScreen, which builds
		// this through GameModel.
		idleAnim 	= 	new FrameAnimation<Texture>(Assets.idleFrames);
		angryAnim 	= 	new FrameAnimation<Texture>(Assets.angryFrames);
		startAnim 	= 	new FrameAnimation<Texture>(Assets.startFrames);
		yawnAnim	= 	new FrameAnimation<Texture>(Assets.yawnFrames);
		blinkAnim	=	new FrameAnimation<Texture>(Assets.blinkFrames);
		talkAnim	=	new FrameAnimation<Texture>(Assets.talkFrames);
		danceAnim   =   new FrameAnimation<Texture>(Assets.danceFrames);
		danceTwoAnim=	new FrameAnimation<Texture>(Assets.danceTwoFrames);
		danceThreeAnim=	new FrameAnimation<Texture>(Assets.danceThreeFrames);
		danceFourAnim=	new FrameAnimation<Texture>(Assets.danceFourFrames);
		shortAnim	=	new FrameAnimation<Texture>(Assets.shortFrames);
		longAnim	=	new FrameAnimation<Texture>(Assets.longFrames);
		
	}
	public Texture currentFrame;
	/**
	 * 
	 * 	Draw the frame based on current state
	 * 
	 * @param batch The sprite batch used to render
	 */
	public void draw(final SpriteBatch batch){
		
		// draw() opens and closes its own batch pass, so it must be called with the batch not
		// already begun; WorldRenderer starts its button pass only after this returns.
		batch.begin();
		switch(state){
			// Every frame is stretched to 480x800 at the origin, exactly the camera's viewport, so
			// it fills the screen.
			case 1:	currentFrame = startAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 2: currentFrame = idleAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 4: currentFrame = yawnAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 5: currentFrame = angryAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 6:	currentFrame = blinkAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 7:	currentFrame = talkAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 8: currentFrame = danceAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 9: currentFrame = danceTwoAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 10:currentFrame = danceThreeAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 11:currentFrame = danceFourAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 12:currentFrame = shortAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
			case 13:currentFrame = longAnim.getKeyFrame(stateTime);
					batch.draw(currentFrame, 0, 0, 480, 800);
					break;
					
		}
		batch.end();
		
	}
	
	/**
	 * Increment the state time by <code>deltaTime</code>. Checks the current state
	 * 	and returns to the start state once its animation has finished
	 *
	 * @param deltaTime the time since the last render call
	 */
	public void update(final float deltaTime){
		// Time is added before the checks so each exit test sees this frame's position in the
		// animation.
		stateTime += deltaTime;
		if(state == 5){
			touchEnabled = false;
			// The angry animation ends when its frameIndex reaches 16; the clock is zeroed and
			// control returns to the start state.
			if(angryAnim.frameIndex == 16){
				stateTime = 0f;	
				state = 1;
				
			}
		}
			else if(state == 1){
				touchEnabled = true;
				// The start state waits until startAnim.getProgress(stateTime) exceeds 5.5, then
				// switches to yawn and plays the yawn sound once at the moment of the switch.
				if(startAnim.getProgress(stateTime) > 5.5f){
					stateTime = 0f;
					state = 4;
					Assets.yawnSound.play();	
				}
				
			}
			else if(state == 6){
				touchEnabled = false;
				// Blink, talk and all four dance states share the same exit count of 36 on their
				// own animation's frameIndex.
				if(blinkAnim.frameIndex== 36){
					state = 1;
					stateTime = 0f;
				}
				
			}
			else if(state == 7){
				touchEnabled = false;
				if(talkAnim.frameIndex== 36){
					state = 1;
					stateTime = 0f;
				}
				
			}
			else if(state == 8){
				touchEnabled = false;
				if(danceAnim.frameIndex== 36){
					state = 1;
					stateTime = 0f;
				}
				
			}
			else if(state == 9){
				touchEnabled = false;
				if(danceTwoAnim.frameIndex== 36){
					state = 1;
					stateTime = 0f;
				}
				
			}
			else if(state == 10){
				touchEnabled = false;
				if(danceThreeAnim.frameIndex== 36){
					state = 1;
					stateTime = 0f;
				}
				
			}
			else if(state == 11){
				System.out.println(danceFourAnim.frameIndex);
				touchEnabled = false;
				if(danceFourAnim.frameIndex== 36){
					state = 1;
					stateTime = 0f;
				}
				
			}
			
			else if(state == 12){
				touchEnabled = false;
				// The short animation ends at frameIndex 4 and the long one at 61; both return to
				// the start state, where taps are accepted again.
				if(shortAnim.frameIndex == 4){
					state = 1;
					stateTime = 0f;
				}
				
			}
			else if(state == 13){
				touchEnabled = false;
				if(longAnim.frameIndex == 61){
					state = 1;
					stateTime = 0f;
				}
				
			}
			
			
			else if( state == 2){
				// Idle has no exit here; update only keeps touch enabled while it holds.
				touchEnabled = true;	
			}else if(state == 4){
				touchEnabled = false;
				// Yawn returns to the start state at frameIndex 27, which restarts the start-state
				// countdown and so repeats the idle cycle.
				if(yawnAnim.frameIndex == 27){
					stateTime = 0f;
					state = 1;
					
				}
		}
			
	
	}
	/**
	 * Resets the animation state time.
	 */
	public static void resetStateTime(){
		// Static, matching the static clock; MenuScreen calls it when switching into a new action.
		stateTime = 0f;
	}

}
