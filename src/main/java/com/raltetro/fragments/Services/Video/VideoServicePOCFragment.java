/*
 * Collects a point-of-contact name and phone number for a video service flow, checks them as the
 * user types, and forwards them with the incoming arguments to the bill details screen.
 * onCreateView reads a refreshData flag from the arguments and wires the Next button and the text
 * watchers. onViewStateRestored then either clears the fields and stored preferences or refills
 * them from PrefUtil. onDestroyView saves the current entries to PrefUtil and removes the flag
 * from the arguments, so a later onCreateView reads false and the entries are restored rather than
 * wiped.
 */
package com.raltetro.fragments.Services.Video;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raltetro.Activities.MainActivity;
import com.raltetro.Classes.Validation;
import com.raltetro.R;
import com.raltetro.databinding.FragmentVideoServicePocBinding;
import com.raltetro.firebase.FirebaseLogs;
import com.raltetro.utils.PrefUtil;

import java.util.regex.Pattern;

public class VideoServicePOCFragment extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set from the arguments on each onCreateView; when true, onViewStateRestored clears both
     * fields and the saved contact.
     */
    private Boolean refreshData = false;

    private FragmentVideoServicePocBinding binding;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentVideoServicePocBinding.inflate(inflater, container, false);


        try {

            Log.i("POC FRAGMENT ARGUMENTS ARE ", "ARGUMENTS ARE " + getArguments());
            // Defaults to false when the key is absent, for example after onDestroyView has
            // removed it.
            refreshData = getArguments().getBoolean("refreshData", false);
            Log.i("VIDEO_POC","REFRESH DATA FLAG IS "+refreshData);


            binding.nextButton.setOnClickListener(view1 -> {
                if (validateFields()) {
                    // The fragment's own arguments also receive pocName and pocNumber here, so
                    // they persist on this fragment.
                    Bundle data = getArguments();
                    data.putString("pocName", binding.name.getText().toString());
                    data.putString("pocNumber", binding.number.getText().toString());
                    // Copies the arguments into a new Bundle so the next fragment gets its own map
                    // rather than this fragment's arguments object.
                    Bundle sendingToFragment = new Bundle(data);
                    Log.i("POC", "DATA BEFORE IN POC IS " + sendingToFragment);

                    ((MainActivity) getActivity()).replaceFragment(new FragmentVideoVasBillDetails(), "VideoVASBillBreakdown", "POCFragment", true, true, sendingToFragment);

                }
            });


            binding.name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit so the name error appears or clears live; the result is
                    // ignored here and only the visual state matters.
                    Validation.validateName(true, binding.name, binding.nameContainer);
                }
            });

            binding.number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Passing true means the outcome depends only on the number itself.
                    validateContactNumberField(true);
                }
            });

        } catch (Exception e) {
            // Any failure during setup is recorded, and the inflated view is still returned.
            FirebaseLogs.recordException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getArguments() != null) {
            // Entries are saved before the binding is released, because the views are unreachable
            // afterwards.
            PrefUtil.setPocContact(binding.number.getText().toString());
            PrefUtil.setPocName(binding.name.getText().toString());
            // Removing the flag makes a recreated view restore the saved entries instead of
            // clearing them again.
            getArguments().remove("refreshData");
        }
        binding = null;
    }


    private Boolean validateFields() {


        Boolean nextPage = true;
        try {

            // The name result feeds in as nextPage, and the number check can only turn it false,
            // so both checks must pass. Both always run, so both fields show their errors at once.
            nextPage = (validateContactNumberField(Validation.validateName(nextPage, binding.name, binding.nameContainer)));


            return nextPage;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
            return false;
        }

    }

    private Boolean validateContactNumberField(Boolean nextPage) {
        try {

            // Accepts exactly 11 digits starting with 03; "03123456789" matches, while
            // "0312345678" (10 digits) or "04123456789" does not.
            Pattern phoneNumber = Pattern.compile("^03\\d{9}$");

            // Whitespace-only input counts as empty and gets "Required" rather than "Invalid
            // contact number".
            if (binding.number.getText().toString().trim().equalsIgnoreCase("")) {
                nextPage = false;
                binding.numberContainer.setErrorEnabled(true);
                binding.numberContainer.setError("Required");
                binding.number.setBackgroundResource(R.drawable.edit_text_error_background);
            } else if (!(phoneNumber.matcher(binding.number.getText().toString().trim())).matches()) {
                nextPage = false;
                binding.numberContainer.setErrorEnabled(true);
                binding.numberContainer.setError("Invalid contact number");
                binding.number.setBackgroundResource(R.drawable.edit_text_error_background);
            } else {
                binding.numberContainer.setErrorEnabled(false);
                binding.numberContainer.setError(null);
                binding.number.setBackgroundResource(R.drawable.edit_text_background_new);

            }

            return nextPage;
        } catch (Exception e) {
            FirebaseLogs.recordException(e);
            return false;
        }
    }


    public Boolean specialCharacterExists(String str) {
        try {
            String splChars = "[`!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,<>\\/?~]";
            boolean isSpecialChar = false;
            for (int i = 0; i < str.length(); i++) {

                // splChars is searched as plain text, not as a regex, so its brackets and
                // backslashes count as special too. Any digit also counts, and the loop stops at
                // the first hit; for example, "Ali1" returns true at '1'.
                if (splChars.contains(Character.toString(str.charAt(i))) || Character.isDigit(str.charAt(i))) {
                    isSpecialChar = true;
                    break;
                }
            }

            return isSpecialChar;
        } catch (Exception e) {
            // A null str throws here, is recorded, and yields false.
            FirebaseLogs.recordException(e);
            return false;
        }

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        try {

            Log.i("POC","DATA HERE IS "+refreshData);
            if (refreshData) {
                Log.i("VIDEO","IN RESET OF VIDEO POC");
                // setText fires the text watchers, which validate the now empty fields and mark
                // them as errors; the checks below undo that styling.
                binding.name.setText("");
                binding.number.setText("");
                PrefUtil.setPocContact("");
                PrefUtil.setPocName("");

            } else {

                // Restores whatever onDestroyView last saved.
                binding.name.setText(PrefUtil.getPocName());
                binding.number.setText(PrefUtil.getPocContact());
            }

            // An empty field is shown without an error, so a blank form does not look invalid
            // before the user types.
            if (binding.name.getText().toString().isEmpty()) {
                binding.nameContainer.setErrorEnabled(false);
                binding.nameContainer.setError(null);
                binding.name.setBackgroundResource(R.drawable.edit_text_background_new);
            }

            if (binding.number.getText().toString().isEmpty()) {
                binding.numberContainer.setErrorEnabled(false);
                binding.numberContainer.setError(null);
                binding.number.setBackgroundResource(R.drawable.edit_text_background_new);
            }


        } catch (Exception e) {
            FirebaseLogs.recordException(e);
        }
    }
}
