/*
 * Stores one recent search term as a Room row keyed by when it was searched. Equality and hashing
 * use both the time and the term, so two instances match only when both agree.
 */
package com.dornerio.tbapp.models.search;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A term searched on a goal's search screen (superSearchTerm table): when, and the term, for the
 * recent-terms list.
 */
@Keep
@Entity(tableName = "superSearchTerm")
public class SuperSearchTerm {
    /**
     * The time is the key, so two terms saved with the same time share one key.
     */
    @PrimaryKey
    private long curTime;
    private String term;

    public SuperSearchTerm(long curTime, String term) {
        this.curTime = curTime;
        this.term = term;
    }

    public long getCurTime() {
        return curTime;
    }

    public String getTerm() {
        return term;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuperSearchTerm)) return false;
        SuperSearchTerm that = (SuperSearchTerm) o;
        // Objects.equals lets a null term compare without throwing, so two null terms with the
        // same time are equal.
        return curTime == that.curTime && Objects.equals(term, that.term);
    }

    @Override
    public int hashCode() {
        return Objects.hash(curTime, term);
    }
}
