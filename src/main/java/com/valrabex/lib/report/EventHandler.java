package com.valrabex.lib.report;

import com.valrabex.lib.stat.StatAgent;

/** Other name of StatAgent. */
public class EventHandler extends StatAgent {
}
