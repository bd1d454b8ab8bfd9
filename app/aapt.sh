#!/usr/bin/env bash
# Compiles the app's res/ with each AAR's res/ (Debian's aapt) into target/resources.apk, writes the R classes of the
# library packages (the app keeps its given R.java), and points Robolectric at the result (test_config.properties).
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$app/.." && pwd)
out=$app/target
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=() ; pkgs=()
for dir in "$root"/aars/target/unpacked/*/; do
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
pkgs+=(com.google.android.exoplayer2)
extra=$(IFS=: ; echo "${pkgs[*]}")
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" -A "$root/src/main/assets" \
  -I "$fw" --auto-add-overlay --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.apk"
rm -f "$out/generated-sources/r/fj/com/walesi/cmsapp/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=fj.com.walesi.cmsapp
PROPS
