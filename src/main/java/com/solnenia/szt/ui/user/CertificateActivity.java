/*
 * Collects identity details and one photo for a user verification form, then submits them to a
 * remote service. The photo comes either from the camera (request code 2) or from the gallery
 * (request code 1). On newer SDKs a runtime permission request (codes 3 and 4) comes first, and
 * onRequestPermissionsResult resumes the same flow. onActivityResult shows the picked image and
 * leaves its file path in imagePath, which the commit handler later compresses, reads back as
 * bytes and encodes into the request. The network callback posts to handler, whose handleMessage
 * dismisses the loading dialog and either opens the next screen or shows a warning.
 */
package com.solnenia.szt.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarel.cloudservice.json.JsonResponseModel;
import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.listener.UserVerifiedListener;
import com.solnenia.szt.model.request.RequestUserVerified;
import com.solnenia.szt.ui.main.IndexActivity;
import com.solnenia.szt.utils.RunTouUIThreadUtils;
import com.solnenia.szt.utils.ToastUtils;
import com.solnenia.szt.utils.DialogUtils;
import com.solnenia.szt.utils.EditTextUtils;
import com.solnenia.szt.utils.IdCardUtils;
import com.solnenia.szt.utils.LoadingDialog;
import com.solnenia.szt.utils.ImageUtils;
import com.solnenia.szt.utils.PrefsStore;
import com.solnenia.szt.utils.SignUtils;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.ToolbarHelper;
import com.solnenia.szt.utils.security.ByteToStringEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CertificateActivity extends BaseActivity{

    @BindView(R.id.rela_phone)
    RelativeLayout mRelaPhone;
    @BindView(R.id.rela_certificate_code)
    RelativeLayout mRelaCertificateCode;
    @BindView(R.id.rela_payCode)
    RelativeLayout mRelaPayCode;
    @BindView(R.id.rela_wx)
    RelativeLayout mRelaWx;
    @BindView(R.id.rela_mail)
    RelativeLayout mRelaMail;
    @BindView(R.id.rela_qq)
    RelativeLayout mRelaQq;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_certificate_code)
    EditText mEditCertificateCode;
    @BindView(R.id.edit_payCode)
    EditText mEditPayCode;
    @BindView(R.id.edit_wx)
    EditText mEditWx;
    @BindView(R.id.edit_mail)
    EditText mEditMail;
    @BindView(R.id.edit_qq)
    EditText mEditQq;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_girl)
    RadioButton mRbGirl;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.upload_pic)
    Button mUploadPic;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_certificate)
    TextView mTextCertificate;
    @BindView(R.id.text_pay)
    TextView mTextPay;
    @BindView(R.id.text_wx)
    TextView mTextWx;
    @BindView(R.id.text_mail)
    TextView mTextMail;
    @BindView(R.id.text_qq)
    TextView mTextQq;

    /**
     * File path of the chosen photo. It is set by captureImage before the camera returns, by
     * onActivityResult for camera results on SDK M and above, and by loadImageFromIntent for
     * gallery picks. The commit handler refuses to submit while it is empty or null.
     */
    private String imagePath;
    /**
     * URI handed to the camera as its output target; it is rebuilt from photoFile before each
     * camera launch.
     */
    private Uri imageUri;
    /**
     * Holds "01" or "00" depending on the last sex radio button clicked. It stays null until one
     * is clicked and is sent to the server as it is.
     */
    String sex;
    /**
     * Message what codes for handler: the verifyUser callbacks post these codes and handleMessage
     * switches on them.
     */
    private final int successMessage = 0;
    private final int errorMessage = 1;
    /**
     * Fixed output path at the external storage root for the compressed upload copy; each submit
     * overwrites the same file.
     */
    private String compressedImagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/compressImage.jpg")
            .getAbsolutePath(); //压缩图片存储地址

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the looper of the thread building the activity. Both branches cast msg.obj to
     * String, so senders must put the server message there.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case successMessage:
                    LoadingDialog.dismiss();
                    String successMsg = (String) msg.obj;

                    // On success this form is replaced by CertificateLoadingActivity, and the
                    // toast is shown through this activity's context after finish() has been
                    // called.
                    Intent intent = new Intent(CertificateActivity.this, CertificateLoadingActivity.class);
                    intent.putExtra("status","01");
                    startActivity(intent);
                    CertificateActivity.this.finish();
                    ToastUtils.showSuccessToast(CertificateActivity.this, successMsg);
                    break;
                case errorMessage:
                    LoadingDialog.dismiss();
                    String errorMsg = (String) msg.obj;
                    ToastUtils.showWarningToast(CertificateActivity.this, errorMsg);
                    break;
            }
        }
    };
    /**
     * Camera output file used on SDK M and above. requestCameraPermission and
     * onRequestPermissionsResult point the camera at it and onActivityResult reads it back, so all
     * three must name the same file.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");


    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initView() {
        // The toolbar action returns to IndexActivity; the label texts are then given a coloured
        // required-field marker and the row highlight listeners are installed.
        ToolbarHelper.setRightText(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(CertificateActivity.this, IndexActivity.class, false);
            }
        }, R.drawable.title_back_white);


        // The start index equals the text length minus one, so only the trailing asterisk is
        // coloured: "姓名 *" has four characters, so the span covers index 3 to 4.
        setHighlightColor(mTextName,"姓名 *",3,"#f10808");
        setHighlightColor(mTextCertificate,"身份证 *",4,"#f10808");
        setHighlightColor(mTextPay,"支付密码 *",5,"#f10808");

        bindTouchListeners();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 2 is the camera result and 1 is the gallery result. Any
        // result other than RESULT_OK leaves imagePath and the preview unchanged. Both branches
        // dismiss the chooser dialog opened by the upload button.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;

        Bitmap bitmap = null;
        if (requestCode == 2) {
            DialogUtils.dismissDialog();
            // On SDK M and above the photo was written to photoFile, so the path is re-derived
            // from it and the bitmap is decoded through the content resolver. Below M,
            // captureImage already stored the path in imagePath, which is decoded directly. If
            // opening the stream throws, bitmap stays null and the preview is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(photoFile);
                imagePath = ImageUtils.getPathFromUri(this, imageUri);
                try {
                    InputStream in = getContentResolver().openInputStream(imageUri);
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mImage.setImageBitmap(bitmap);
            } else {
                bitmap = BitmapFactory.decodeFile(imagePath);
                mImage.setImageBitmap(bitmap);
            }
        }

        if (requestCode == 1) {
            DialogUtils.dismissDialog();
            loadImageFromIntent(data);
        }
    }



    @OnClick({R.id.btn_commit, R.id.rb_man, R.id.rb_girl, R.id.upload_pic})
    public void onViewClicked(View view) {
        // Handles the commit button, both sex radio buttons and the upload chooser.
        switch (view.getId()) {
            case R.id.btn_commit:
                // The image is compressed, read and encoded before any field is validated, so this
                // work runs on every tap even when validation then rejects the form. Any exception
                // thrown in this branch, including a null array coming back from readFileBytes,
                // lands in the catch below and shows a generic failure toast.
                try {
                    //将从相册或摄像头的到的图片压缩后存储到compressImagePath
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastUtils.showWarningToast(this, "请选择上传照片");
                        return;
                    }

                    File file = new File(imagePath);
                    Log.i("filesize", "filesize===>" + file.length());

                    String compressedPath;
                    //判断图片的等级
                    if (file.length() > 4000000) {
                        Log.i("file.length()", "file.length() > 4000000");
                        compressedPath = ImageUtils.compressImage(imagePath, compressedImagePath, 95);
                    } else if (file.length() > 3000000 && file.length() < 4000000) {
                        Log.i("file.length()", "file.length() > 3000000 && file.length() < 4000000");
                        compressedPath = ImageUtils.compressImage(imagePath, compressedImagePath, 100);
                    } else if (file.length() > 2000000 && file.length() < 3000000) {
                        Log.i("file.length()", "file.length() > 2000000 && file.length() < 3000000");
                        compressedPath = ImageUtils.compressImage(imagePath, compressedImagePath, 100);
                    } else {
                        Log.i("file.length()", "eles");
                        compressedPath = ImageUtils.compressImage(imagePath, compressedImagePath, 100);
                    }
                    // The compressed file is read back whole into memory, and the encoded string
                    // travels inside the request as the picture field.
                    final byte[] compressedData = readFileBytes(compressedPath);
                    Log.i("imageSize", compressedData.length + "长度");

                    //将图片数据编码为字符串
                    String strFile = ByteToStringEncoder.encode(compressedData);

                    //获取页面控件值
                    String userName = mEditName.getText().toString().trim();
                    String certCode = mEditCertificateCode.getText().toString().trim();
                    String pay = mEditPayCode.getText().toString().trim();
                    String wx = mEditWx.getText().toString().trim();
                    String email = mEditMail.getText().toString().trim();
                    String qq = mEditQq.getText().toString().trim();
                    Log.i("zhangsan", "userid=" + PrefsStore.getUserInfo().getUserId());
                    String userId = PrefsStore.getUserInfo().getUserId();
                    //效验信息
                    if (EditTextUtils.allNotEmpty(userName, certCode, pay)) {

                        String checkCertCode = IdCardUtils.checkIdCard(certCode);

                        // checkIdCard returns a string, and only the exact value "YES" lets the
                        // submission continue; any other result shows the format warning.
                        if (checkCertCode.equals("YES")) {
                            // The payment password must be exactly six characters long. Only its
                            // MD5 hex digest, not the plain text, is put into the request.
                            if (pay.length() == 6) {
                                // The loading dialog shown here is dismissed only in
                                // handleMessage, so every way out of verifyUser must post
                                // successMessage or errorMessage.
                                LoadingDialog.show(CertificateActivity.this, "正在提交", true);
                                RequestUserVerified requestCertificateVerified = new RequestUserVerified();
                                String md5Pay = SignUtils.md5Hex(pay);
                                requestCertificateVerified.setUserId(userId);
                                requestCertificateVerified.setUserName(userName);
                                requestCertificateVerified.setCertType("0000");
                                requestCertificateVerified.setCertNo(certCode);
                                requestCertificateVerified.setPayPwsd(md5Pay);
                                requestCertificateVerified.setUserQQ(qq);
                                requestCertificateVerified.setUserWeChat(wx);
                                requestCertificateVerified.setUserEmail(email);
                                requestCertificateVerified.setUserSex(sex);
                                requestCertificateVerified.setUserAddress("");
                                requestCertificateVerified.setUserPic(strFile);

                                // Both callbacks forward the server message to handler together
                                // with a what code. onSuccess delegates to handleSuccess, so the
                                // success path lives in one place.
                                getHttpService().verifyUser(requestCertificateVerified, new UserVerifiedListener() {
                                    public void handleSuccess(JsonResponseModel jsonResponseModel, String message) {
                                        RunTouUIThreadUtils.messageNotHaveBundle(handler, successMessage, message);

                                    }

                                    @Override
                                    public void onError(int status, String message) {
                                        RunTouUIThreadUtils.messageNotHaveBundle(handler, errorMessage, message);

                                    }

                                    @Override
                                    public void onSuccess(JsonResponseModel result, String message) {
                                        handleSuccess(result, message);
                                    }
                                });
                            } else {
                                ToastUtils.showWarningToast(this, "支付密码长度必须为6位");
                            }
                        } else {
                            ToastUtils.showWarningToast(this, "身份证号码不规范");
                        }
                    } else {
                        ToastUtils.showWarningToast(this, "请输入详细信息");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showWarningToast(this, "提交失败");
                }
                break;
            case R.id.rb_man:
                // Both radio buttons are toggled by hand in these cases, so the sex field and the
                // two checked states always change together.
                sex = "01";
                mRbMan.setChecked(true);
                mRbGirl.setChecked(false);

                break;
            case R.id.rb_girl:
                sex = "00";
                mRbMan.setChecked(false);
                mRbGirl.setChecked(true);
                break;
            case R.id.upload_pic:
                // The view with id take_pic is wired to the gallery flow and the view with id
                // local_image to the camera flow, as the listeners below show.
                View dialogView = View.inflate(this, R.layout.item_upload_pic, null);
                TextView albumOption = (TextView) dialogView.findViewById(R.id.take_pic);
                TextView cameraOption = (TextView) dialogView.findViewById(R.id.local_image);
                //拍照
                cameraOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On SDK M and above the camera opens only after the permission check, and
                        // imagePath is filled later in onActivityResult. Below M, captureImage
                        // sets imagePath at once, before the photo is taken.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestCameraPermission();
                        } else {
                            imagePath = captureImage(CertificateActivity.this, 2);
                        }
                        Log.i("zhangsan", "cameraPath=" + imagePath);
                    }
                });
                //相册
                albumOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestStoragePermission();
                        } else {
                            ImageUtils.openAlbum(CertificateActivity.this, 1);
                        }
                    }
                });
                // The chooser dialog stays open until onActivityResult dismisses it for either
                // request code.
                DialogUtils.showDialog(CertificateActivity.this, dialogView, true, true);

                break;
            default:
                break;
        }
    }

    /**
     * 从相册中选择加载图片
     *
     * @param data
     */
    private void loadImageFromIntent(Intent data) {
        // Resolves the gallery URI to a file path by reading the MediaStore DATA column from the
        // first row of the query. It then decodes that file for the preview and keeps the path in
        // imagePath for the later upload.
        Uri imageFileUri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(imageFileUri, filePathColumn, null, null, null);
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        Bitmap bitmap = ImageUtils.decodeBitmap(imagePath);
        mImage.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so this activity finishes before IndexActivity is started.
        super.onBackPressed();
        ActivityNavigator.startActivity(this, IndexActivity.class, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the flow that a permission request interrupted: code 3 opens the camera and code
        // 4 opens the gallery. Only grantResults[0] is checked, which for code 3 is the CAMERA
        // entry. A denial ends the flow with no message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isSdCardMounted()) {
                        imageUri = Uri.fromFile(photoFile);
                        // On SDK M and above the file URI is replaced by a FileProvider content
                        // URI. The authority string must match a provider declared for this app,
                        // or getUriForFile throws.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imageUri = FileProvider.getUriForFile(
                                    CertificateActivity.this,
                                    "com.zz.fileprovider",
                                    photoFile);
                        }
                        ImageUtils.openCamera(CertificateActivity.this, imageUri, 2);
                    }
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openAlbum(CertificateActivity.this, 1);
                }
                break;
            default:
                break;
        }
    }

    private void requestCameraPermission() {
        // Requests CAMERA and READ_EXTERNAL_STORAGE together, with code 3, when either one is
        // missing. When both are held it opens the camera at once, pointed at photoFile, and the
        // result arrives in onActivityResult with request code 2. If external storage is not
        // mounted, nothing happens and no message is shown.
        if (ContextCompat.checkSelfPermission(CertificateActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(CertificateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(CertificateActivity.this, Manifest.permission.CAMERA)) {
            }
            ActivityCompat.requestPermissions(CertificateActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    3);
        } else {
            if (isSdCardMounted()) {
                imageUri = Uri.fromFile(photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageUri = FileProvider.getUriForFile(
                            CertificateActivity.this,
                            "com.zz.fileprovider",
                            photoFile);
                }
                ImageUtils.openCamera(CertificateActivity.this, imageUri, 2);
            }
        }
    }

    //申请读取内存卡权限
    private void requestStoragePermission() {
        // Asks for read access with code 4 when it is missing; otherwise it opens the gallery at
        // once with request code 1.
        if (ContextCompat.checkSelfPermission(CertificateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CertificateActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    4);
        } else {
            ImageUtils.openAlbum(CertificateActivity.this, 1);
        }
    }

    public static boolean isSdCardMounted() {
        // True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
        // counts as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public String captureImage(Activity act, int requestCode) {
        // Starts the camera with a new file in the public Pictures directory, named after the
        // current time in milliseconds. It returns that file's absolute path at once, before the
        // photo exists, and the caller stores it in imagePath. When external storage is not
        // mounted it shows a toast and returns null.
        String imagePath = null;
        String state = Environment.getExternalStorageState(); // 判断是否存在sd卡
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent it = new Intent();
            it.setAction(MediaStore.ACTION_IMAGE_CAPTURE); //MediaStore.ACTION_IMAGE_CAPTURE 为调用相机意图
            File dir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            it.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            act.startActivityForResult(it, requestCode);
            imagePath = file.getAbsolutePath();
        } else {
            Toast.makeText(act, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
        return imagePath;
    }

    /**
     * 设置局部字体颜色
     *
     * @param targetTextView 要设置局部字体的TextView
     * @param text           文本内容
     * @param startIndex     截取起始的下标
     * @param color          颜色（#???????）
     */
    public void setHighlightColor(TextView targetTextView, String text, int startIndex, String color) {
        // Colours the text from startIndex to its end with the parsed colour. INCLUSIVE_EXCLUSIVE
        // means text inserted at the span start would also take the colour. Color.parseColor
        // throws for a malformed colour string, and setSpan throws when startIndex lies beyond the
        // text length.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, startIndex, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        targetTextView.setText(spannableString);
    }

    /**
     * 将文件转成byte[]
     *
     * @param filePathName 文件路径名
     * @return 文件的二进制数据
     */
    public byte[] readFileBytes(String filePathName) {
        // Returns null when the file does not exist or reading fails, so callers must handle a
        // null array. It reads in 1000-byte chunks into a growing buffer: a 2500-byte file takes
        // reads of 1000, 1000 and 500 bytes before read returns -1.
        byte[] data = null;
        File f = new File(filePathName);
        if (f.exists()) { //事先做检查
            ByteArrayOutputStream byteStream = null;
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(f);
                byteStream = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;
                while ((n = fin.read(b)) != -1) {
                    byteStream.write(b, 0, n);
                }
                data = byteStream.toByteArray();
            } catch (Exception e) {
                System.out.println(e.toString());
            } finally { //遵守良好的编程习惯，释放相关的资源
                try {
                    fin.close();
                    byteStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 绑定touch选中事件
     */
    private void bindTouchListeners() {
        // On ACTION_DOWN each of the six fields marks its own row selected and clears the other
        // five, so the touched field's row becomes the only selected one of the six. The name
        // field is paired with mRelaPhone. Returning false leaves the event unconsumed, so the
        // EditText still gains focus and places its cursor.
        mEditName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRelaPhone.setSelected(true);
                    mRelaCertificateCode.setSelected(false);
                    mRelaPayCode.setSelected(false);
                    mRelaWx.setSelected(false);
                    mRelaMail.setSelected(false);
                    mRelaQq.setSelected(false);
                }
                return false;
            }
        });

        mEditCertificateCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRelaPhone.setSelected(false);
                    mRelaCertificateCode.setSelected(true);
                    mRelaPayCode.setSelected(false);
                    mRelaWx.setSelected(false);
                    mRelaMail.setSelected(false);
                    mRelaQq.setSelected(false);
                }
                return false;
            }
        });
        mEditPayCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRelaPhone.setSelected(false);
                    mRelaCertificateCode.setSelected(false);
                    mRelaPayCode.setSelected(true);
                    mRelaWx.setSelected(false);
                    mRelaMail.setSelected(false);
                    mRelaQq.setSelected(false);
                }
                return false;
            }
        });
        mEditWx.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRelaPhone.setSelected(false);
                    mRelaCertificateCode.setSelected(false);
                    mRelaPayCode.setSelected(false);
                    mRelaWx.setSelected(true);
                    mRelaMail.setSelected(false);
                    mRelaQq.setSelected(false);
                }
                return false;
            }
        });
        mEditMail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRelaPhone.setSelected(false);
                    mRelaCertificateCode.setSelected(false);
                    mRelaPayCode.setSelected(false);
                    mRelaWx.setSelected(false);
                    mRelaMail.setSelected(true);
                    mRelaQq.setSelected(false);
                }
                return false;
            }
        });
        mEditQq.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRelaPhone.setSelected(false);
                    mRelaCertificateCode.setSelected(false);
                    mRelaPayCode.setSelected(false);
                    mRelaWx.setSelected(false);
                    mRelaMail.setSelected(false);
                    mRelaQq.setSelected(true);
                }
                return false;
            }
        });
    }


}
