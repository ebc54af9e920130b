/*
 * Stand-in for the game's native core, libgame.so (cocos2d-x, C++), which is not in this
 * repository. It implements the Helper natives that the Java side calls, and reports each call
 * it gets, with its value, as an Android log line (tag "libgame"): it plays no game.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call, jstring value)
{
	char line[512];
	const char *text = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;

	snprintf(line, sizeof line, "%s%s%s", call, text ? " " : "", text ? text : "");
	if (text)
		(*env)->ReleaseStringUTFChars(env, value, text);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "libgame"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_game_com_zjdsdh_Helper_sendIMEI(JNIEnv *env, jclass cls, jstring imei)
{
	report(env, "sendIMEI", imei);
}

JNIEXPORT void JNICALL Java_game_com_zjdsdh_Helper_sendType(JNIEnv *env, jclass cls, jstring type)
{
	report(env, "sendType", type);
}

JNIEXPORT void JNICALL Java_game_com_zjdsdh_Helper_sendChannel(JNIEnv *env, jclass cls, jstring channel)
{
	report(env, "sendChannel", channel);
}

JNIEXPORT void JNICALL Java_game_com_zjdsdh_Helper_zhifuSucess(JNIEnv *env, jclass cls)
{
	report(env, "zhifuSucess", NULL);
}

JNIEXPORT void JNICALL Java_game_com_zjdsdh_Helper_cannelRechanger(JNIEnv *env, jclass cls)
{
	report(env, "cannelRechanger", NULL);
}

JNIEXPORT void JNICALL Java_game_com_zjdsdh_Helper_cannelDowload(JNIEnv *env, jclass cls)
{
	report(env, "cannelDowload", NULL);
}
