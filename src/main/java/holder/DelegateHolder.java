package holder;

import delegate.IapRepositoryDelegateImpl;

/** The process-wide holder of the in-app purchase repository delegate. */
public final class DelegateHolder {
    private DelegateHolder() {}

    public static IapRepositoryDelegateImpl delegate;
}
