/*
 * Runs each static helper of BiometricSupport under Robolectric, building prompt builders, key
 * specs and task descriptions, then checking what the built objects report. Each assertion starts
 * from a fresh builder made by prompt() or spec(), so settings from one step never carry into the
 * next.
 */
package biometric;

import static biometric.BiometricSupport.*;
import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Each helper as a caller uses it, on Robolectric's Android
@RunWith(RobolectricTestRunner.class)
public class BiometricSupportTest {
    /**
     * A single-thread executor shared by every test; the negative-button listeners are handed it
     * but never invoked here.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BiometricPrompt.Builder prompt() {
        // A title is set because BiometricPrompt.Builder.build rejects a prompt that has none.
        return createPromptBuilder(RuntimeEnvironment.getApplication()).setTitle("Sign in");
    }

    private KeyGenParameterSpec.Builder spec() {
        return new KeyGenParameterSpec.Builder("key", 1);
    }

    @Test
    public void negativeButton() {
        BiometricPrompt.Builder b = prompt();
        attachNegativeButton(b, "Cancel", executor, (d, w) -> {});
        assertEquals("Cancel", b.build().getNegativeButtonText());
        // The builder is reassigned first, so the assertion sees only "Back" and not the earlier
        // "Cancel".
        addNegativeButton(b = prompt(), "Back", executor, (d, w) -> {});
        assertEquals("Back", b.build().getNegativeButtonText());
        // An empty label is expected to be refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> attachNegativeButton(prompt(), "", executor, (d, w) -> {}));
    }

    @Test
    public void cryptoObject() throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        assertSame(cipher, createCryptoObject(cipher).getCipher());
    }

    @Test
    public void taskDescription() {
        ActivityManager.TaskDescription d = createTaskDescription("Vault", 0xFF3366CC);
        assertEquals("Vault", d.getLabel());
        assertEquals(0xFF3366CC, d.getPrimaryColor());
    }

    @Test
    public void keySpec() {
        KeyGenParameterSpec.Builder b = spec();
        requireStrongBox(b);
        assertTrue(b.build().isStrongBoxBacked());
        // assertSame shows withUnlockedDeviceRequired hands back the same builder, so calls can be
        // chained.
        assertSame(b = spec(), withUnlockedDeviceRequired(b));
        assertTrue(b.build().isUnlockedDeviceRequired());
        requireUnlockedDevice(b = spec());
        assertTrue(b.build().isUnlockedDeviceRequired());
    }

    @Test
    public void authenticationResult() {
        checkAuthenticationResult(null);
        checkAuthenticationResult(new BiometricPrompt.AuthenticationResult(null, 0));
        // Null and a real result pass silently, while any other object is expected to fail with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> checkAuthenticationResult(""));
    }
}
