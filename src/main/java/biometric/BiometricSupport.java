/*
 * Static helpers that each pass one call to the platform biometric prompt, keystore key-spec or
 * task-description APIs. They keep no state, so they can be called in any order.
 */
package biometric;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;

import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;

import auth.NegativeClickListener;

// Thin wrappers around platform biometric prompt, keystore and task description APIs
public abstract class BiometricSupport {
    public static BiometricPrompt.Builder createPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }

    public static ActivityManager.TaskDescription createTaskDescription(String label, int color) {
        // The zero fills the middle int argument, which is the icon resource, and color is
        // passed as the primary color.
        return new ActivityManager.TaskDescription(label, 0, color);
    }

    public static void noOp() {}

    public static void requireStrongBox(KeyGenParameterSpec.Builder b) {
        b.setIsStrongBoxBacked(true);
    }

    // Throws NoClassDefFoundError if no such class
    public static void checkAuthenticationResult(Object o) {
        // The cast checks only the type of o: any other non-null object throws ClassCastException,
        // null passes, and the result is discarded.
        BiometricPrompt.AuthenticationResult ar = (BiometricPrompt.AuthenticationResult) o;
    }

    public static void attachNegativeButton(BiometricPrompt.Builder builder,
                                            CharSequence btnName,
                                            ExecutorService executor,
                                            NegativeClickListener listener) {
        // listener is passed as the dialog click listener, so NegativeClickListener must be that
        // type; the executor runs the click callback.
        builder.setNegativeButton(btnName, executor, listener);
    }

    public static void addNegativeButton(BiometricPrompt.Builder builder,
                                         CharSequence btnName,
                                         ExecutorService executor,
                                         NegativeClickListener listener) {
        builder.setNegativeButton(btnName, executor, listener);
    }

    public static KeyGenParameterSpec.Builder withUnlockedDeviceRequired(KeyGenParameterSpec.Builder b) {
        // Returns the builder so calls can be chained, unlike requireUnlockedDevice below, which
        // sets the same flag.
        return b.setUnlockedDeviceRequired(true);
    }

    public static void requireUnlockedDevice(KeyGenParameterSpec.Builder b) {
        b.setUnlockedDeviceRequired(true);
    }
}
