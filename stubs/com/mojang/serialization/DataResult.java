// Stand-in for DataFixerUpper 8.0 com.mojang.serialization.DataResult: only what WitcherWorld uses.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** A value or an error message (an error may still carry a partial value). */
public final class DataResult<R> {
    /**
     * Unlike DataFixerUpper's DataResult, which also carries a Lifecycle with every result, this
     * stub keeps only a value, a flag for whether one is present (also set for a partial value)
     * and a lazily built error message.
     */
    private final R value;
    private final boolean hasValue;
    private final Supplier<String> error;

    private DataResult(R value, boolean hasValue, Supplier<String> error) {
        this.value = value;
        this.hasValue = hasValue;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, true, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, false, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) {
        return new DataResult<>(partial, true, message);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public Optional<R> result() {
        return error == null ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<String> errorMessage() {
        return error == null ? Optional.empty() : Optional.of(error.get());
    }

    public Optional<R> resultOrPartial() {
        return hasValue ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) {
            onError.accept(error.get());
        }
        return resultOrPartial();
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (error != null) {
            throw exception.apply(error.get());
        }
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (error == null) {
            return success(function.apply(value));
        }
        return hasValue ? error(error, function.apply(value)) : error(error);
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> function) {
        if (!hasValue) {
            return error(error);
        }
        DataResult<T> next = (DataResult<T>) function.apply(value);
        if (error == null) {
            return next;
        }
        Supplier<String> first = error;
        Supplier<String> both = next.error == null ? first : () -> first.get() + "; " + next.error.get();
        return next.hasValue ? error(both, next.value) : error(both);
    }

    public DataResult<R> mapError(Function<String, String> function) {
        if (error == null) {
            return this;
        }
        Supplier<String> old = error;
        return new DataResult<>(value, hasValue, () -> function.apply(old.get()));
    }

    @Override
    public String toString() {
        return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "'" + (hasValue ? ": " + value : "") + "]";
    }
}
