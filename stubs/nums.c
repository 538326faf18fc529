/* Stand-in for the game's native library: it holds no expected key, so it never counts a key as
   verified; it only prints the hash that it got. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_miretec_nums_Nums_verifyKey(JNIEnv *env, jobject self, jint key) {
	fprintf(stderr, "verifyKey: got %d, not verified\n", (int) key);
	fflush(stderr);
}
