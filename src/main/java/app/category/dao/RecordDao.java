package app.category.dao;

import java.util.ArrayList;

import todolist.model.Job;

/**
 * The lists are raw, so callers must cast the elements.
 */
public interface RecordDao {
    void insert(Job job);

    /**
     * The date is a long here, while insertFull takes it as a String.
     */
    void insertRecord(int typeId, long date, String title);

    ArrayList findAllByCategory(int category);

    ArrayList getAllRecords();

    void insertFull(int typeId, String title, String date, int reminderMode, String status,
                    String reminderDate, String locationTag, String locationCoordinates);

    ArrayList getAllSummaries();

    int countById(int typeId);

    void removeById(int id);

    ArrayList findByName(String name);

    ArrayList findByNameAndNote(String name, String note);

}
