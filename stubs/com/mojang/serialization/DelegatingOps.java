// Stand-in for DataFixerUpper 8.0 com.mojang.serialization.DelegatingOps: only what WitcherWorld uses.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/** Base for ops that wrap another format (RegistryOps). */
public abstract class DelegatingOps<T> implements DynamicOps<T> {
    protected final DynamicOps<T> delegate;

    protected DelegatingOps(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T empty() {
        return delegate.empty();
    }

    /**
     * Unlike DataFixerUpper's DelegatingOps, the typed creators such as createInt are not
     * forwarded here; they fall back to the DynamicOps defaults, which call createNumeric on this
     * object.
     */
    @Override
    public T createNumeric(Number number) {
        return delegate.createNumeric(number);
    }

    @Override
    public T createBoolean(boolean value) {
        return delegate.createBoolean(value);
    }

    @Override
    public T createString(String value) {
        return delegate.createString(value);
    }

    @Override
    public T createList(Stream<T> values) {
        return delegate.createList(values);
    }

    @Override
    public T createMap(Map<String, T> map) {
        return delegate.createMap(map);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(T input) {
        return delegate.getBooleanValue(input);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    @Override
    public DataResult<Stream<T>> getStream(T input) {
        return delegate.getStream(input);
    }

    @Override
    public DataResult<Map<String, T>> getMap(T input) {
        return delegate.getMap(input);
    }
}
