/*
 * Converts a Job to JSON and back through one Gson instance that lives as long as the converter;
 * Gson maps Job's fields by reflection.
 */
package com.elveBex.todolist.util;

import com.google.gson.Gson;

import todolist.model.Job;

/**
 * A task to and from the JSON that travels in work data and intents.
 */
public final class JsonConverter {
    private final Gson gson = new Gson();

    public String toJson(Job job) {
        return gson.toJson(job);
    }

    // A null text gives a null task
    public Job fromJson(String json) {
        return json == null ? null : gson.fromJson(json, Job.class);
    }
}
