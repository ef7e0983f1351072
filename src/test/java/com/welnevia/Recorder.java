package com.welnevia;

import com.welnevia.listener.WelneViaListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps each result, and each error as "error CODE MSG", in the order they came. */
public class Recorder<T> implements WelneViaListener<T> {
    public final List<Object> results = new ArrayList<>();

    @Override
    public void onComplete(T result) {
        results.add(result);
    }

    @Override
    public void onError(int code, String msg) {
        results.add("error " + code + " " + msg);
    }
}
