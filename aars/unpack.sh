#!/usr/bin/env bash
# Unzips each AAR of target/aar: its res/ and manifest stay in target/unpacked/<name>, its classes.jar (and libs/*.jar)
# go into target/classes. aapt refuses <id name="x"/> in values files, so those are rewritten to <item type="id" .../>.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf unpacked && mkdir -p unpacked classes
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=unpacked/$name
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
python3 ../jetify.py classes/com/afollestad classes/me/zhanghai unpacked/core-0.9.6.0/res unpacked/library-1.4.2/res
