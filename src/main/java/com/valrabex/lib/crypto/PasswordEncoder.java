package com.valrabex.lib.crypto;

/** Other name of auth.AuthEncoder. */
public class PasswordEncoder extends com.valrabex.lib.auth.AuthEncoder {
}
