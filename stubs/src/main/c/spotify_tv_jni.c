/*
 * Stand-in for the playback engine's JNI library (outside code that can't be had). Each native
 * method of com.spotify.tv.android.bindings.tvbridge.TVBridge is handed to the stand-in engine
 * written in Java (tvengine.Engine, in stubs/src/main/java), keyed by the bridge object. The
 * callbacks object given to create is kept here as a global reference; the engine's events come
 * back through emitEvent / emitPlaybackEvent and are delivered to it with CallVoidMethod.
 */
#include <jni.h>
#include <stdint.h>

#define ENGINE "tvengine/Engine"

static jclass engine_class(JNIEnv *env) {
    return (*env)->FindClass(env, ENGINE);
}

JNIEXPORT void JNICALL
Java_com_spotify_tv_android_bindings_tvbridge_TVBridge_create(JNIEnv *env, jobject bridge,
                                                               jobject callbacks, jstring config) {
    jclass cls = engine_class(env);
    if (cls == NULL) return;
    jmethodID create = (*env)->GetStaticMethodID(env, cls, "create",
                                                 "(Ljava/lang/Object;JLjava/lang/String;)V");
    if (create == NULL) return;
    jobject ref = (*env)->NewGlobalRef(env, callbacks);
    (*env)->CallStaticVoidMethod(env, cls, create, bridge, (jlong) (intptr_t) ref, config);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->DeleteGlobalRef(env, ref);
    }
}

JNIEXPORT jstring JNICALL
Java_com_spotify_tv_android_bindings_tvbridge_TVBridge_execute(JNIEnv *env, jobject bridge,
                                                                jstring json) {
    jclass cls = engine_class(env);
    if (cls == NULL) return NULL;
    jmethodID execute = (*env)->GetStaticMethodID(env, cls, "execute",
                                                  "(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/String;");
    if (execute == NULL) return NULL;
    return (jstring) (*env)->CallStaticObjectMethod(env, cls, execute, bridge, json);
}

JNIEXPORT jint JNICALL
Java_com_spotify_tv_android_bindings_tvbridge_TVBridge_executeAsync(JNIEnv *env, jobject bridge,
                                                                     jstring json) {
    jclass cls = engine_class(env);
    if (cls == NULL) return -1;
    jmethodID execute = (*env)->GetStaticMethodID(env, cls, "executeAsync",
                                                  "(Ljava/lang/Object;Ljava/lang/String;)I");
    if (execute == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, execute, bridge, json);
}

JNIEXPORT void JNICALL
Java_com_spotify_tv_android_bindings_tvbridge_TVBridge_release(JNIEnv *env, jobject bridge) {
    jclass cls = engine_class(env);
    if (cls == NULL) return;
    jmethodID release = (*env)->GetStaticMethodID(env, cls, "release", "(Ljava/lang/Object;)J");
    if (release == NULL) return;
    jlong handle = (*env)->CallStaticLongMethod(env, cls, release, bridge);
    if (handle != 0) {
        (*env)->DeleteGlobalRef(env, (jobject) (intptr_t) handle);
    }
}

JNIEXPORT void JNICALL
Java_com_spotify_tv_android_bindings_tvbridge_TVBridge_applyVolume(JNIEnv *env, jobject bridge,
                                                                    jint volume) {
    jclass cls = engine_class(env);
    if (cls == NULL) return;
    jmethodID apply = (*env)->GetStaticMethodID(env, cls, "applyVolume", "(Ljava/lang/Object;I)V");
    if (apply == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, apply, bridge, volume);
}

JNIEXPORT void JNICALL
Java_tvengine_Engine_emitEvent(JNIEnv *env, jclass cls, jlong handle, jstring json,
                               jstring ns) {
    jobject callbacks = (jobject) (intptr_t) handle;
    jclass target = (*env)->GetObjectClass(env, callbacks);
    jmethodID on_event = (*env)->GetMethodID(env, target, "onEvent",
                                             "(Ljava/lang/String;Ljava/lang/String;)V");
    if (on_event == NULL) return;
    (*env)->CallVoidMethod(env, callbacks, on_event, json, ns);
}

JNIEXPORT void JNICALL
Java_tvengine_Engine_emitPlaybackEvent(JNIEnv *env, jclass cls, jlong handle, jint event,
                                       jint volume, jint remote) {
    jobject callbacks = (jobject) (intptr_t) handle;
    jclass target = (*env)->GetObjectClass(env, callbacks);
    jmethodID on_playback = (*env)->GetMethodID(env, target, "onPlaybackEvent", "(III)V");
    if (on_playback == NULL) return;
    (*env)->CallVoidMethod(env, callbacks, on_playback, event, volume, remote);
}
