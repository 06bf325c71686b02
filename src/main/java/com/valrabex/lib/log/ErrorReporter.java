package com.valrabex.lib.log;

import com.valrabex.lib.stat.StatAgent;

/** Other name of StatAgent. */
public class ErrorReporter extends StatAgent {
}
