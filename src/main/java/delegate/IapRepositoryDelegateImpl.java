package delegate;

/** Holds the in-app purchase repository that billing reads; kind names the holder's use (17: IapRepository). */
public final class IapRepositoryDelegateImpl {
    public final int kind;
    public final Object target;

    public IapRepositoryDelegateImpl(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
