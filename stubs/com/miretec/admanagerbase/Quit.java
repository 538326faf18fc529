// Stand-in for the maker's ad SDK: the listener of its quit popup.
package com.miretec.admanagerbase;

public class Quit {

	public interface QuitListener {
		void onQuit();
	}
}
