package auth;

import android.content.DialogInterface;

// Listener for a biometric prompt's negative button; the library's caller implements it
public interface NegativeClickListener extends DialogInterface.OnClickListener {
}
