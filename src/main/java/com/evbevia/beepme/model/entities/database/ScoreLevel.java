package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMScoreLevel;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields stay package-private so the adapter in this package can read and write them; status comes
 * from InternalStatusModel.
 */
public class ScoreLevel extends InternalStatusModel {

    public static final String TABLE_NAME = "score_levels";

    // Default entity values when values are undefined
    private static final String INVALID_LEVEL = "invalid-level";
    private static final String INVALID_LEVEL_NAME = "invalid-level_name";
    /**
     * The -1 and invalid-* values are set only by the field defaults and convert; rows read back
     * with NULL columns give null fields, not these values.
     */
    private static final Long INVALID_ID = -1L;
    private static final Long INVALID_THRESHOLD = -1L;
    private static final Long INVALID_MIN_CREDIT = -1L;

    // Features
    Long id = ScoreLevel.INVALID_ID;
    String level = ScoreLevel.INVALID_LEVEL;
    Long threshold = ScoreLevel.INVALID_THRESHOLD;
    Long minCredit = ScoreLevel.INVALID_MIN_CREDIT;
    String levelName = ScoreLevel.INVALID_LEVEL_NAME;

    /* Converter */

    /**
     * Converter that receives a {@link BMScoreLevel} object set in convert a {@link ScoreLevel} object
     *
     * @param scoreLevel {@link BMScoreLevel} object that will be the source of the resulting {@link ScoreLevel}
     * @return          Return A {@link ScoreLevel} object from the parameter object
     */
    public static ScoreLevel convert(BMScoreLevel scoreLevel) {

        ScoreLevel convertScoreLevel = new ScoreLevel();

        // scoreLevel must not be null; each null field falls back to its INVALID_* value.
        convertScoreLevel.id = (scoreLevel.id != null) ? scoreLevel.id : ScoreLevel.INVALID_ID;
        convertScoreLevel.level = (scoreLevel.level != null) ? scoreLevel.level : ScoreLevel.INVALID_LEVEL;
        convertScoreLevel.threshold = (scoreLevel.threshold != null) ?
                scoreLevel.threshold : ScoreLevel.INVALID_THRESHOLD;
        convertScoreLevel.minCredit = (scoreLevel.minCredit != null) ?
                scoreLevel.minCredit : ScoreLevel.INVALID_MIN_CREDIT;
        // The source calls this field title.
        convertScoreLevel.levelName = (scoreLevel.title != null) ?
                scoreLevel.title : ScoreLevel.INVALID_LEVEL_NAME;

        return convertScoreLevel;
    }

    /**
     * A class that receives the List\<ScoreLevel\> object as an argument and saves the resulting
     * list in the database through DBFlow.
     *
     */
    public static class List extends ArrayList<ScoreLevel> implements Serializable {

        /**
         * Converter that with an array of {@link BMScoreLevel} records how parameter return a List object\<ScoreLevel\>
         *
         * @param scoreLevels  Array list of {@link BMScoreLevel}
         * @return              A list ScoreLevel.List with corresponding data
         */
        public static List convert(BMScoreLevel.List scoreLevels) {


            List convertScoreLevels = new List();
            // A null source gives an empty list, never null.
            if (scoreLevels != null) {
                for (BMScoreLevel scoreLevel : scoreLevels) {
                    convertScoreLevels.add(ScoreLevel.convert(scoreLevel));
                }
            }

            return convertScoreLevels;
        }

        /**
         * Constructor
         * @param scoreLevels List of {@link ScoreLevel} to model
         */
        public List(java.util.List<ScoreLevel> scoreLevels) {
            // scoreLevels must not be null, since ArrayList.addAll throws on a null collection.
            this.addAll(scoreLevels);
        }

        /**
         * Empty constructor
         */
        public List() { }

        /**
         * Saves the current list in the relative table
         *
         */
        public void save() {
            // Runs on the calling thread through onExecute. Items are keyed on id, so two items
            // converted with INVALID_ID end up as a single row.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }

    }

    /* Get from database */

    public static List getAll() {
        return new List(new Select().from(ScoreLevel.class).queryList());
    }

    public static ScoreLevel getById(long id) {
        // Returns null when no row has this id.
        return new Select().from(ScoreLevel.class).where(Condition.column("id").eq(id)).querySingle();
    }
}
