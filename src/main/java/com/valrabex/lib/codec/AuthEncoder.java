package com.valrabex.lib.codec;

/** Other name of auth.AuthEncoder. */
public class AuthEncoder extends com.valrabex.lib.auth.AuthEncoder {
}
