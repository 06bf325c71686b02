package com.valrabex.lib.crypto;

/** Other name of auth.AuthEncoder. */
public class AuthEncoder extends com.valrabex.lib.auth.AuthEncoder {
}
