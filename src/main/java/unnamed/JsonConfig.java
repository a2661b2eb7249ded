package unnamed;

/**
 * The settings a JSON format is made with, one kind per use (2 and 3 read the recommendation
 * answers, 10 and 11 the Cast info messages). Every kind reads leniently and skips keys the
 * target class does not have, which is how the JSON library reads anyway.
 */
public final class JsonConfig {
    public final int kind;

    public JsonConfig(int kind) {
        this.kind = kind;
    }
}
