package logging;

import logtree.LogTree;

/** The billing/ads log: one log tree, under the three names its callers use. */
public final class Logger2 {
    public static final LogTree logger = new LogTree();
    public static final LogTree instance = logger;
    public static final LogTree INSTANCE = logger;

    private Logger2() {}
}
