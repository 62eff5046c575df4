package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norlaria.agent.enums.DocumentType;

import java.util.Arrays;
import java.util.List;

/**
 * Input for an identity document number. The document type decides what may be typed: an ID card
 * takes 18 digits (the last may be X), the other documents up to 20 letters and digits. It starts
 * as an ID card.
 */
public class DocumentEditText extends EditText {
    private static final String ID_CARD_DIGITS = "0123456789Xx";
    private static final String DOCUMENT_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private DocumentType documentType;

    public DocumentEditText(Context context) {
        this(context, null);
    }

    public DocumentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDocumentType(DocumentType.ID_CARD);
    }

    public List<DocumentType> getDocumentTypes() {
        return Arrays.asList(DocumentType.values());
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
        boolean idCard = documentType == DocumentType.ID_CARD;
        setKeyListener(DigitsKeyListener.getInstance(idCard ? ID_CARD_DIGITS : DOCUMENT_DIGITS));
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(idCard ? 18 : 20)});
    }

    /**
     * The certificateType code ("1" to "4") of the document type set last.
     */
    public String getType() {
        return documentType.getType();
    }

    /**
     * Hands the whole number to the listener after each change.
     */
    public void addTextChangedListener(final TextChangedListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
    }

    public interface TextChangedListener {
        void onTextChanged(String numberText);
    }
}
