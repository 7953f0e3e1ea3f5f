/*
 * Drives a live chat room: it loads a room's history over a chat REST service and exchanges new
 * messages over a Socket.IO connection on the "chat message" event. attachView, which the
 * constructor calls, creates the socket, registers newMessageListener and connects. destroy
 * removes that listener, disconnects and clears pending loads. Outgoing text and stickers are
 * built as Chat objects named with the username saved in preferences. setupEditText and
 * sendOrSetName make one EditText act first as a name prompt and then as the message box.
 */
package com.app.klikfilm.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.klikfilm.models.Chat;
import com.app.klikfilm.network.ServiceGenerator;
import com.app.klikfilm.network.service.ChatService;
import com.app.klikfilm.util.PreferenceManager;
import com.app.klikfilm.util.SocketIo;
import com.app.klikfilm.view.BaseView;
import com.google.gson.Gson;
import com.callatix.klikfilm.library.android.ApiParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import net.klikfilm.app.R;

import org.json.JSONObject;

public class ChatPresenter implements BasePresenter<ChatPresenter.View> {
    private static final String TAG = ChatPresenter.class.getSimpleName();
    private ChatService mService;
    private CompositeDisposable compositeDisposable;
    private Socket mSocket;
    private Gson mGson;
    private View mView;
    private String username;
    private PreferenceManager preferenceManager;

    public ChatPresenter(View view) {
        preferenceManager = PreferenceManager.getInstance(view.getContext());
        compositeDisposable = new CompositeDisposable();
        // attachView runs from here, so the socket is already connected once the constructor
        // returns.
        attachView(view);
    }

    /**
     * Only stores the name in this field. getUsername reads preferences, not this field, so this
     * value does not reach outgoing messages.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        // Returns an empty string until sendOrSetName has saved a name, so messages sent before
        // then carry an empty sender.
        return preferenceManager.getString("KEY_USERNAME_LIVECHAT", "");
    }

    @Override
    public void attachView(View view) {
        mGson = new Gson();
        mView = view;
        mService = ServiceGenerator.createChatService(view.getContext());
        // Each call makes a new socket through SocketIo.init and connects it, and destroy only
        // turns off the socket currently held.
        mSocket = SocketIo.init();
        mSocket.on("chat message", newMessageListener);
        mSocket.connect();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void destroy() {
        // Removing the listener first stops further callbacks into mView before the connection
        // closes.
        mSocket.off("chat message", newMessageListener);
        mSocket.disconnect();
        compositeDisposable.clear();
    }

    public void loadMessage(String roomId) {
        // The room history arrives as one list and goes to receiveAllMessage on the main thread.
        // Errors and completion are ignored, so a failed load leaves the view as it was.
        Disposable disposable = mService.getAllChatMessage(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Chat>>() {
                    @Override
                    public void onNext(List<Chat> chats) {
                        mView.receiveAllMessage(chats);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        compositeDisposable.add(disposable);
    }

    public void sendMessage(String roomId, String message) {
        // The fourth argument is the fixed value klikfilm. sendSticker passes the same value plus
        // a sticker fifth argument, with the sticker in the message slot.
        Chat chat = new Chat(roomId, getUsername(), message, "klikfilm");
        // Nothing here calls the view. A sent message appears only if it arrives back on the "chat
        // message" event through newMessageListener.
        mSocket.emit("chat message", chat.toJsonObject());
    }

    public void sendSticker(String roomId, String sticker) {
        Chat chat = new Chat(roomId, getUsername(), sticker, "klikfilm", "sticker");
        mSocket.emit("chat message", chat.toJsonObject());
    }

    public void setupEditText(Context context, EditText edtChat, String roomId, TextView edtCount) {
        edtChat.setSingleLine(true);
        edtChat.setImeActionLabel("Kirim", EditorInfo.IME_ACTION_DONE);
        edtChat.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The keyboard's Done action routes through sendOrSetName, which always returns true, so
        // the action counts as handled.
        edtChat.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            //Send and set name
            return sendOrSetName(context, edtChat, roomId);
        });

        edtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Update the character counter while typing a message
                if (edtChat.getHint().toString().equals(context.getResources().getString(R.string.type_name))) {
                } else {
                    // count is the number of characters this edit inserted, not the text length.
                    // Typing one letter into 250 characters shows 251/200, while pasting 201
                    // characters at once leaves the counter unchanged. In name mode the counter is
                    // not touched.
                    if (count <= 200) {
                        edtCount.setText(s.toString().length() + "/200");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public boolean sendOrSetName(Context context, EditText edtChat, String roomId) {
        String hint = edtChat.getHint().toString();
        String message = edtChat.getText().toString();
        // The hint acts as the mode flag. While it equals the type_name string, input is taken as
        // a display name. Once a valid name is accepted the hint changes, and later input is sent
        // as messages.
        if (hint.equals(context.getResources().getString(R.string.type_name))) {
            if (!message.isEmpty()) {
                //Regex to check that the name only contains letters, digits and spaces
                if (message.matches("^[\\p{L} 0-9]+$")) {
                    edtChat.setText("");
                    edtChat.setHint(R.string.type_something);
                    setUsername(message);
                    edtChat.setSingleLine(false);
                    edtChat.setMaxLines(3);
                    //Set Action Label New Line
                    edtChat.setImeActionLabel("NEW LINE", InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
                    edtChat.setImeOptions(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // getUsername reads this saved value when sendMessage and sendSticker build
                    // each Chat.
                    PreferenceManager.getInstance(context).setString("KEY_USERNAME_LIVECHAT", message);
                } else {
                    edtChat.setError("Input only letters or numbers");
                }
            } else {
                edtChat.setError("Input name can't empty");
            }
        } else {
            // Empty text is ignored with no error shown, unlike in name mode.
            if (!message.isEmpty()) {
                sendMessage(roomId, message);
                edtChat.setText("");
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtChat.getWindowToken(), 0);
            }
        }
        return true;
    }

    /**
     * Expects the first argument to be a JSONObject. A missing argument, another type or JSON that
     * Gson cannot map ends in the catch and is only logged, with nothing sent to the view.
     */
    private final Emitter.Listener newMessageListener = args -> {
        try {
            JSONObject jsonObject = (JSONObject) args[0];
            Chat chat = mGson.fromJson(jsonObject.toString(), Chat.class);
            mView.receiveNewMessage(chat);
        } catch (Exception e) {
            Log.e(TAG, "Terdapat konversi yang salah.");
        }
    };

    @Override
    public ApiParams createApiParams() {
        return null;
    }

    /**
     * Callbacks the hosting screen implements: receiveAllMessage gets the full history from
     * loadMessage, and receiveNewMessage gets each message from the socket.
     */
    public interface View extends BaseView {
        void receiveAllMessage(List<Chat> chats);

        void receiveNewMessage(Chat chat);
    }
}
